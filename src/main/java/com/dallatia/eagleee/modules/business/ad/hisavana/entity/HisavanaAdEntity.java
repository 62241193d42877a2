package com.dallatia.eagleee.modules.business.ad.hisavana.entity;

/**
 * One loaded Hisavana ad: the SDK's info object (a TaNativeInfo for native ads).
 */
public class HisavanaAdEntity {

    private final Object mAdInfo;

    public HisavanaAdEntity(Object adInfo) {
        mAdInfo = adInfo;
    }

    public Object getAdInfo() {
        return mAdInfo;
    }
}

package com.dallatia.eagleee.modules.business.ad.hisavana.entity;

/**
 * One loaded Hisavana ad: the SDK's info object (a TaNativeInfo for native ads).
 */
public class HisavanaAdEntity {

    /**
     * Held as Object; callers cast it to the SDK type they expect.
     */
    private final Object adInfo;

    public HisavanaAdEntity(Object adInfo) {
        this.adInfo = adInfo;
    }

    public Object getAdInfo() {
        return adInfo;
    }
}

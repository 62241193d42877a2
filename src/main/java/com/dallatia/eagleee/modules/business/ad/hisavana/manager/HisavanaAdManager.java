/*
 * Singleton giving the Hisavana helper for an ad type.
 */
package com.dallatia.eagleee.modules.business.ad.hisavana.manager;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdType;
import com.dallatia.eagleee.modules.business.ad.hisavana.helper.AbsHisavanaAdHelper;
import com.dallatia.eagleee.modules.business.ad.hisavana.helper.HisavanaNativeAdHelper;

public class HisavanaAdManager {

    private static final HisavanaAdManager INSTANCE = new HisavanaAdManager();

    /**
     * A single shared native helper, so its native slot is created only once.
     */
    private final HisavanaNativeAdHelper nativeAdHelper = new HisavanaNativeAdHelper();

    public static HisavanaAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The helper of the ad type; only native ads have one.
     */
    public AbsHisavanaAdHelper getAdHelper(AdType adType) {
        return adType == AdType.NATIVE ? nativeAdHelper : null;
    }
}

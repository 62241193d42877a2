package com.dallatia.eagleee.modules.business.ad.hide;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.velvirio.core.storage.sp.SPManager;

/**
 * The "hide ads" offer: open when the ad config has a hide_ad_reward module; ads are hidden
 * until the time kept in SP.
 */
public class AdHideHelper {

    private static final AdHideHelper INSTANCE = new AdHideHelper();

    public static AdHideHelper getInstance() {
        return INSTANCE;
    }

    public boolean isHideAdFeatureOpened() {
        // Open exactly when the config has a cache pool config for HIDE_AD_REWARD.
        return AdConfigManager.getInstance().obtainCachePoolConfig(ADModule.HIDE_AD_REWARD) != null;
    }

    public boolean isCurrentHideAds() {
        // With no stored time the value reads as 0, so ads are not hidden.
        return System.currentTimeMillis() < SPManager.getLongValue("ad_config_sp", "sp_hide_ads_until", 0L);
    }
}

package com.dallatia.eagleee.modules.abtest.group;

import com.velvirio.core.storage.sp.SPManager;

/**
 * The AB-test groups this device is in, as the servers' configs tell them.
 */
public class AbtestGroupManager {

    private static final AbtestGroupManager INSTANCE = new AbtestGroupManager();

    public static AbtestGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the ids as one string in the abtest_sp preferences under sp_ad_group_ids, replacing
     * any earlier value.
     */
    public void setAdGroupIds(String adGroupIds) {
        SPManager.setStringValue("abtest_sp", "sp_ad_group_ids", adGroupIds);
    }
}

package com.dallatia.eagleee.modules.business.ad.config.cache;

import java.util.List;

/**
 * A module's cache pool: its size, the share of each channel, and the size at which it refills.
 */
public class CachePoolConfig {

    private int mMinimumThreshold;
    private int mMaxPoolSize;
    private List<ChannelDistribConfig> mDistribConfigList;

    public int getMinimumThreshold() {
        return mMinimumThreshold;
    }

    public void setMinimumThreshold(int minimumThreshold) {
        mMinimumThreshold = minimumThreshold;
    }

    public int getMaxPoolSize() {
        return mMaxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        mMaxPoolSize = maxPoolSize;
    }

    public List<ChannelDistribConfig> getDistribConfigList() {
        return mDistribConfigList;
    }

    public void setDistribConfigList(List<ChannelDistribConfig> distribConfigList) {
        mDistribConfigList = distribConfigList;
    }
}

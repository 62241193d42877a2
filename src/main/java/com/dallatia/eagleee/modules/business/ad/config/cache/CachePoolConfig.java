package com.dallatia.eagleee.modules.business.ad.config.cache;

import java.util.List;

/**
 * A module's cache pool: its size, the share of each channel, and the size at which it refills.
 */
public class CachePoolConfig {

    /**
     * All three fields stay 0 or null until set, so callers must handle a null distribution list.
     */
    private int minimumThreshold;
    private int maxPoolSize;
    /**
     * One entry per channel, each giving that channel's share of the pool.
     */
    private List<ChannelDistribConfig> distribConfigList;

    public int getMinimumThreshold() {
        return minimumThreshold;
    }

    public void setMinimumThreshold(int minimumThreshold) {
        this.minimumThreshold = minimumThreshold;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public List<ChannelDistribConfig> getDistribConfigList() {
        return distribConfigList;
    }

    public void setDistribConfigList(List<ChannelDistribConfig> distribConfigList) {
        this.distribConfigList = distribConfigList;
    }
}

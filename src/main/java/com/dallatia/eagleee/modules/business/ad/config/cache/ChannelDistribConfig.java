package com.dallatia.eagleee.modules.business.ad.config.cache;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

/**
 * How many ads of one channel a module's cache pool keeps.
 */
public class ChannelDistribConfig {

    private AdChannel mAdChannel;
    private int mCacheSize;

    public AdChannel getAdChannel() {
        return mAdChannel;
    }

    public void setAdChannel(AdChannel adChannel) {
        mAdChannel = adChannel;
    }

    public int getCacheSize() {
        return mCacheSize;
    }

    public void setCacheSize(int cacheSize) {
        mCacheSize = cacheSize;
    }
}

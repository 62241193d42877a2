/*
 * A plain bean pairing one ad channel with the number of that channel's ads a cache pool keeps.
 * Both values come from the setters and default to null and 0.
 */
package com.dallatia.eagleee.modules.business.ad.config.cache;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

/**
 * How many ads of one channel a module's cache pool keeps.
 */
public class ChannelDistribConfig {

    private AdChannel adChannel;
    private int cacheSize;

    public AdChannel getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(AdChannel adChannel) {
        this.adChannel = adChannel;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }
}

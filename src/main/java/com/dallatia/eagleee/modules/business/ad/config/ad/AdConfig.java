package com.dallatia.eagleee.modules.business.ad.config.ad;

/**
 * The global ad switch and the remote refresh interval of the config.
 */
public class AdConfig {

    /**
     * Ads are on by default until a config turns them off.
     */
    private boolean adSwitch = true;
    /**
     * 0 until set.
     */
    private long confInterval;

    public boolean isAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(boolean adSwitch) {
        this.adSwitch = adSwitch;
    }

    public long getConfInterval() {
        return confInterval;
    }

    public void setConfInterval(long confInterval) {
        this.confInterval = confInterval;
    }
}

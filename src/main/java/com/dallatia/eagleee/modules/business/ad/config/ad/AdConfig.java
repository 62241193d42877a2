package com.dallatia.eagleee.modules.business.ad.config.ad;

/**
 * The global ad switch and the remote refresh interval of the config.
 */
public class AdConfig {

    private boolean mAdSwitch = true;
    private long mConfInterval;

    public boolean isAdSwitch() {
        return mAdSwitch;
    }

    public void setAdSwitch(boolean adSwitch) {
        mAdSwitch = adSwitch;
    }

    public long getConfInterval() {
        return mConfInterval;
    }

    public void setConfInterval(long confInterval) {
        mConfInterval = confInterval;
    }
}

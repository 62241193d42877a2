package com.dallatia.eagleee.modules.business.ad.config.ecpm;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

public class EcpmConfig {

    private AdChannel mChannel;
    private double mEcpm;

    public AdChannel getChannel() {
        return mChannel;
    }

    public void setChannel(AdChannel channel) {
        mChannel = channel;
    }

    public double getEcpm() {
        return mEcpm;
    }

    public void setEcpm(double ecpm) {
        mEcpm = ecpm;
    }
}

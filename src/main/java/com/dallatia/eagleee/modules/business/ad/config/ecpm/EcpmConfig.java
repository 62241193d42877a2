package com.dallatia.eagleee.modules.business.ad.config.ecpm;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

public class EcpmConfig {

    private AdChannel channel;
    private double ecpm;

    public AdChannel getChannel() {
        return channel;
    }

    public void setChannel(AdChannel channel) {
        this.channel = channel;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }
}

package com.dallatia.eagleee.modules.business.ad.config.ecpm;

import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * A module's configured ecpm for each of its channels.
 */
public class EcpmConfig {

    /**
     * Keyed by channel; setting the same channel again replaces its ecpm.
     */
    private final Map<AdChannel, Double> ecpms = new HashMap<>();

    /**
     * 0 for a channel that the module's config does not list.
     */
    public double getEcpm(AdChannel channel) {
        Double ecpm = ecpms.get(channel);
        return ecpm == null ? 0 : ecpm;
    }

    public void setEcpm(AdChannel channel, double ecpm) {
        ecpms.put(channel, ecpm);
    }
}

package com.dallatia.eagleee.modules.business.ad.produce.platform.tt;

/**
 * The "TT" (Pangle) mediation platform, started after AdMob. This build carries no Pangle
 * adapter, so there is nothing to start.
 */
public class TTAdPt {

    /**
     * Does nothing, so calling it more than once has no effect.
     */
    public static void init() {
    }
}

package com.dallatia.eagleee.modules.business.ad.display.platform.self.util;

/**
 * The single callback for every way a splash ends without an ad.
 */
public interface OnSplashAdListener {

    /**
     * The splash ad is dismissed (timed out, skipped or failed): go on without it.
     */
    void notShowAd();
}

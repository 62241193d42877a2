package com.dallatia.eagleee.modules.share.listener;

/**
 * Outcome of one share to a platform: started (complete), cancelled or failed.
 */
public interface PlatformShareActionListener {

    /**
     * Called once the other app's activity has started, not when the user finishes there.
     */
    void onComplete();

    void onCancel();

    void onError(int errCode, String errorMsg);
}

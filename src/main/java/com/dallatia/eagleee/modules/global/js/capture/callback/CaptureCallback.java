package com.dallatia.eagleee.modules.global.js.capture.callback;

/**
 * Result of capturing a page into a picture file.
 */
public interface CaptureCallback {

    /**
     * success tells whether capturing the page into the picture file worked.
     */
    void onCaptureCallback(boolean success, String imagePath);
}

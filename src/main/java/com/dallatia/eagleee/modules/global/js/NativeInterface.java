package com.dallatia.eagleee.modules.global.js;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * The native side of a hybrid page: its bridge object is added to the WebView as "AndroidMethod".
 * The repo's pages call no bridge method, so the bridge has none yet.
 */
public class NativeInterface {

    private final JsToAndroidBridge bridge = new JsToAndroidBridge();

    public NativeInterface(FragmentActivity activity, WebView webView) {
    }

    /**
     * Returns the same bridge object on every call.
     */
    public Object getJsToAndroidBridge() {
        return bridge;
    }

    public static class JsToAndroidBridge {
    }
}

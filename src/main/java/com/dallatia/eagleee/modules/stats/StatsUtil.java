package com.dallatia.eagleee.modules.stats;

/**
 * Stats events of the app's screens.
 */
public class StatsUtil {

    /** A page in a WebView failed to load. */
    public static void urlLoadErrorEvent(String url, int errorCode, String description) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("url_load_error")
                .addParams("url", url)
                .addParams("code", errorCode)
                .addParams("description", description)
                .build());
    }
}

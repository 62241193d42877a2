/*
 * Forwards one named event with a single key-value parameter to StatsManager.
 */
package com.dallatia.eagleee.bisns.stats;

import com.dallatia.eagleee.modules.stats.StatsManager;

public class MsgStatsUtils {

    /**
     * Sends a click event with one parameter.
     */
    public static void eventClickStats(String event, String key, String value) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder().setEvent(event).addParams(key, value).build());
    }
}

/*
 * Turns FollowReportParams into a pgc_follow_click stats event.
 */
package com.dallatia.eagleee.bisns.stats.follow;

import com.dallatia.eagleee.modules.stats.StatsManager;

public class FollowStatsUtils {

    /** Reports a follow-button tap as "pgc_follow_click"; null reports nothing. */
    public static void onPgcFollowClick(FollowReportParams params) {
        if (params == null) {
            return;
        }
        // Each field becomes one parameter; track is sent as its JSON text, or as null when
        // absent.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("pgc_follow_click")
                .addParams("pgc_id", params.pgcId)
                .addParams("action", params.action)
                .addParams("location", params.location)
                .addParams("track", params.track != null ? params.track.toJSONString() : null)
                .build());
    }
}

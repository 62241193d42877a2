/*
 * Builds a list_request or list_response event and hands it to StatsManager. Both events carry the
 * page and the source's route array, and route is sent as null, not empty, when sourceBean is
 * null.
 */
package com.dallatia.eagleee.bisns.stats;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.StatsManager;

/**
 * List loading events of a page: a request ("refresh" / "load") and its result
 * ("success" / "failed" / "network_error").
 */
public class AppStatsUtils {

    public static void onListRequest(String page, String action, SourceBean sourceBean) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("list_request")
                .addParams("page", page)
                .addParams("action", action)
                .addParams("route", sourceBean != null ? sourceBean.getRouteSourceArray() : null)
                .build());
    }

    /**
     * Each response is reported on its own; nothing here ties it to the request it answers.
     */
    public static void onListResponse(String page, String result, SourceBean sourceBean) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("list_response")
                .addParams("page", page)
                .addParams("result", result)
                .addParams("route", sourceBean != null ? sourceBean.getRouteSourceArray() : null)
                .build());
    }
}

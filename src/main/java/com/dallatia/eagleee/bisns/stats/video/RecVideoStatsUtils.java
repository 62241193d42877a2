/*
 * Sends rec_video_list_request and rec_video_list_response events to StatsManager, both carrying
 * page and list; the request adds type and the response adds result.
 */
package com.dallatia.eagleee.bisns.stats.video;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.StatsManager;

/**
 * Stats of the recommended-video lists on a page: each request and its result.
 */
public class RecVideoStatsUtils {

    /**
     * route is an empty string, not null, when sourceBean is null; onListResponse does the same.
     */
    public static void onListRequest(String page, String list, String type, SourceBean sourceBean) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("rec_video_list_request")
                .addParams("page", page)
                .addParams("list", list)
                .addParams("type", type)
                .addParams("route", sourceBean != null ? sourceBean.getRouteSourceArray() : "")
                .build());
    }

    public static void onListResponse(String page, String list, String result, SourceBean sourceBean) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("rec_video_list_response")
                .addParams("page", page)
                .addParams("list", list)
                .addParams("result", result)
                .addParams("route", sourceBean != null ? sourceBean.getRouteSourceArray() : "")
                .build());
    }
}

package com.dallatia.eagleee.bisns.stats.detail;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.StatsManager;

/**
 * Stats of the news detail page's own controls.
 */
public class NewsDetailStatsUtils {

    /** The "more" entry of the related news was clicked. */
    public static void onViewMoreClick(SourceBean sourceBean) {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_related_view_more_click")
                .addParams("page", sourceBean != null ? sourceBean.getCurPageName() : "")
                .addParams("route", sourceBean != null ? sourceBean.getRouteSourceArray() : "")
                .build());
    }
}

package com.dallatia.eagleee.bisns.stats;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.stats.StatsManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Clicks on news in the lists: reported as stats and remembered while the app runs, so lists can
 * show the titles already opened.
 */
public class ClickStatsUtils {

    /**
     * Kept only in memory, so it is empty again when the process restarts. It is a plain HashSet
     * with no synchronization.
     */
    private static final Set<String> clickedNewsIds = new HashSet<>();

    public static void onNewsClick(NewsEntity newsEntity, SourceBean sourceBean) {
        // Marked before the event is sent, so a list redrawn right after already shows the title
        // as opened.
        clickedNewsIds.add(newsEntity.newsId);
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("news_click")
                .addParams("news_id", newsEntity.newsId)
                .addParams("page_source", sourceBean != null ? sourceBean.getPageSource() : "")
                .addParams("track", newsEntity.track)
                .build());
    }

    public static boolean isNewsClicked(String newsId) {
        return clickedNewsIds.contains(newsId);
    }
}

package com.dallatia.eagleee.global.sync.metric;

import com.dallatia.eagleee.entity.news.NewsEntity;

/**
 * One news item's counters as every screen should show them.
 */
public class GMetric {

    public String newsId;
    public int share;

    public static class Bridge {

        public static GMetric covert(String newsId, NewsEntity.Metrics metrics, NewsEntity.UserArtRelation userArtRelation) {
            GMetric gMetric = new GMetric();
            gMetric.newsId = newsId;
            if (metrics != null) {
                gMetric.share = metrics.share;
            }
            return gMetric;
        }
    }
}

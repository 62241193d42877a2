package com.dallatia.eagleee.global.sync.metric;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store of news counters shared by the screens, by news id.
 */
public class SyncMetric {

    private static final SyncMetric INSTANCE = new SyncMetric();

    private final ConcurrentHashMap<String, GMetric> metrics = new ConcurrentHashMap<>();

    public static SyncMetric getInstance() {
        return INSTANCE;
    }

    public void setGMetric(GMetric gMetric) {
        // ConcurrentHashMap takes no null keys, so items without an id are dropped. A known id's
        // entry is replaced whole.
        if (gMetric != null && gMetric.newsId != null) {
            metrics.put(gMetric.newsId, gMetric);
        }
    }

    /**
     * The stored counters, or empty ones for a news item not seen yet.
     */
    public GMetric getGMetric(String newsId) {
        // ConcurrentHashMap.get throws on a null key, hence the check.
        GMetric gMetric = newsId == null ? null : metrics.get(newsId);
        if (gMetric == null) {
            // A fresh object that is not stored, so changes to it are lost unless it is passed to
            // setGMetric.
            gMetric = new GMetric();
            gMetric.newsId = newsId;
        }
        return gMetric;
    }
}

package com.dallatia.eagleee.modules.memorycache;

import com.dallatia.eagleee.entity.config.ConfigBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values shared in memory while the app runs.
 */
public class MemoryCache {

    /** The news-detail CDN base URL, or null for the default. */
    public static String gCdnHeader;

    /** True while a tip popup is showing. */
    public static boolean gTipShowing;

    private static ConfigBean sConfigBean;

    /** The user's like of each news item liked or unliked while the app runs. */
    private static final Map<String, Boolean> LIKE_CACHE = new ConcurrentHashMap<>();

    /**
     * Null ids are dropped because ConcurrentHashMap rejects null keys. A later call for the same
     * id overwrites the earlier one.
     */
    public static void likeCache(String newsId, boolean isLike) {
        if (newsId != null) {
            LIKE_CACHE.put(newsId, isLike);
        }
    }

    /** The reading thresholds last sent by the server, or null before any. */
    public static ConfigBean getConfigBean() {
        return sConfigBean;
    }

    /**
     * A null bubble keeps the previous config instead of clearing it.
     */
    public static void setConfigBeanByBubbleEntity(ConfigBean bubble) {
        if (bubble != null) {
            sConfigBean = bubble;
        }
    }
}

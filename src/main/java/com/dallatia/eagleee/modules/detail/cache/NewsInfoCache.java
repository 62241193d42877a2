/*
 * Process-wide holder of up to 50 news items keyed by id, created lazily by double-checked locking
 * on a volatile field. The LinkedHashMap keeps insertion order, so evictOldEntries drops the
 * earliest-inserted ids first. fetchNewsInfo removes an item as it returns it, so each cached item
 * can be read once.
 */
package com.dallatia.eagleee.modules.detail.cache;

import com.velvirio.kernel.model.BaseNewsInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.annotation.Nullable;

public class NewsInfoCache {
    public static volatile NewsInfoCache instance;
    public LinkedHashMap cache = null;
    /**
     * Entry count, raised only for a new id and lowered on eviction or on a successful fetch.
     */
    public int count = 0;
    private static final int MAX_COUNT = 50;

    public NewsInfoCache() {
        cache = new LinkedHashMap(10, 0.75f, false);
    }

    public static NewsInfoCache getInstance() {
        if (instance == null) {
            synchronized (NewsInfoCache.class) {
                if (instance == null) {
                    instance = new NewsInfoCache();
                }
            }
        }
        return instance;
    }

    public final void evictOldEntries() {
        while (count > MAX_COUNT) {
            Iterator iterator = cache.entrySet().iterator();

            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
                count--;
            } else {
                break;
            }
        }
    }

    public synchronized void cacheNewsInfo(String id, BaseNewsInfo baseNewsInfo) {
        if (cache.containsKey(id)) {
            // Replacing an existing id neither changes count nor moves the id in insertion order.
            cache.put(id, baseNewsInfo);
        } else {

            cache.put(id, baseNewsInfo);
            count++;
            evictOldEntries();
        }
    }

    @Nullable
    public synchronized BaseNewsInfo fetchNewsInfo(String newsId) {
        BaseNewsInfo baseNewsInfo = (BaseNewsInfo) cache.remove(newsId);
        if (baseNewsInfo != null) {
            count--;
        }

        return baseNewsInfo;
    }
}

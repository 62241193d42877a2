package com.dallatia.eagleee.bisns.post;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Upload progress (0-100) of the posts being published, by draftId.
 */
public class AlbumUtils {

    /**
     * A ConcurrentHashMap, so threads may read and write it at once; null keys and values are
     * rejected.
     */
    public static Map<Long, Integer> publishingProgressMap = new ConcurrentHashMap<>();
}

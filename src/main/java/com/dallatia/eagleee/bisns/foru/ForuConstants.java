/*
 * Shared-preference file name, keys and a page trigger count for the foru home feed.
 */
package com.dallatia.eagleee.bisns.foru;

public interface ForuConstants {

    String SP_FILE_NAME = "velvirio_home_cache";

    interface SP_KEY {
        String FORU_CACHE = "foru_cache";
        String FORU_CACHE_TIME = "foru_cache_time";
        /**
         * The local push and headline keys live in the same preference file as the feed cache.
         */
        String LOCAL_PUSH_TIME = "local_push_time";
        String HEADLINE_TIME = "headline_time";
    }

    int DEF_PAGE_TRIGGER_LOAD_NEW = 20;

}

package com.dallatia.eagleee.global.util;

import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;

/**
 * Maps a news item's type to the feed view type that shows it.
 */
public class DataConvertUtil {

    /**
     * News type 2 is a video; every other type shows as an article with its cover.
     */
    public static int getItemType(int type, int subType) {
        // Type 2 gives ITEM_TYPE_VIDEO. Types such as 0, 1 or 3 give ITEM_TYPE_NEWS.
        return type == 2 ? FeedAdapter.ITEM_TYPE_VIDEO : FeedAdapter.ITEM_TYPE_NEWS;
    }
}

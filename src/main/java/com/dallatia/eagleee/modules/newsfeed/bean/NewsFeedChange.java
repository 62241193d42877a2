package com.dallatia.eagleee.modules.newsfeed.bean;

/**
 * What changed in a loaded list: mOperate 1 = first load or refresh, 2 = more loaded, 3 = rows
 * changed locally, 0 = a load failed; for comments also 4 = a comment was posted, 5 = posting
 * failed, 6 = a comment was deleted, 7 = deleting failed.
 */
public class NewsFeedChange {

    public int mOperate;

    /**
     * Codes are plain ints; nothing here checks that they are in range.
     */
    public NewsFeedChange(int operate) {
        mOperate = operate;
    }
}

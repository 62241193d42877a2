package com.dallatia.eagleee.modules.detail.news.progressrecord.callback;

/**
 * Reports whether a read of newsId by uid met the reading requirement.
 */
public interface ProgressCallback {

    /**
     * 滿足閱讀要求
     * @param newsId
     * @param uid
     */
    void satisfyProgress(String newsId, String uid);

    /**
     * 不滿足閱讀要求
     * @param newsId
     * @param uid
     */
    void unSatisfyProgress(String newsId, String uid);
}

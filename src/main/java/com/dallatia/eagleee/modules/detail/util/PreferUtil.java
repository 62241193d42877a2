/*
 * Reads a news item's like and dislike state from EagleDao and passes it to the callback.
 */
package com.dallatia.eagleee.modules.detail.util;

import com.dallatia.eagleee.base.database.EagleDao;

public class PreferUtil {
    public static void isLikeOrDislike(String newsId, PreferSyncCallback callback) {
        if (callback != null) {
            try {
                // Each flag is true only when its stored value is 1. Any exception skips the
                // callback.
                callback.getPreferLikeOrDisLike(EagleDao.getINSTANCE().getDetailPreferStatus(newsId).likeStatus == 1, EagleDao.getINSTANCE().getDetailPreferStatus(newsId).dislikeStatus == 1);
            } catch (Exception ignored) {
            }
        }
    }
}

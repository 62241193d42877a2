/*
 * Receives a news item's stored like and dislike flags.
 */
package com.dallatia.eagleee.modules.detail.util;

public interface PreferSyncCallback {
    void getPreferLikeOrDisLike(boolean isLike, boolean isDislike);
}

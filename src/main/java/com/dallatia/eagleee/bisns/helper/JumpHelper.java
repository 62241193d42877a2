/*
 * Builds a view intent from a news item's deeplink, limits it to this app and starts it, returning
 * whether an activity was started.
 */
package com.dallatia.eagleee.bisns.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.entity.news.NewsEntity;

public class JumpHelper {

    /**
     * Opens the news through its deeplink inside this app; returns false when nothing can open it.
     */
    public static boolean jumpToByNewsDeeplink(Context context, NewsEntity newsEntity, boolean newTask, SourceBean sourceBean) {
        if (context == null || newsEntity == null || TextUtils.isEmpty(newsEntity.deeplink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsEntity.deeplink));
        // Only this app's activities can match the intent, so a deeplink none of them handles
        // throws ActivityNotFoundException and yields false.
        intent.setPackage(context.getPackageName());
        if (newTask) {
            // A context that is not an activity needs this flag to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

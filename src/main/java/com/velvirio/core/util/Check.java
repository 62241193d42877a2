/*
 * Null-tolerant checks: a null or empty collection counts as having no data, and an Activity
 * counts as alive only when it is neither finishing nor destroyed.
 */
package com.velvirio.core.util;

import android.app.Activity;

import java.util.Collection;

public class Check {

    public static boolean hasData(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean noData(Collection<?> collection) {
        return !hasData(collection);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

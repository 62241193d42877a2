/*
 * Runs a runnable on the main thread's looper after a delay, through a new Handler on each call.
 */
package com.dallatia.eagleee.bisns.message.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work on the main thread.
 */
public class HandlerHelper {

    public static void postDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}

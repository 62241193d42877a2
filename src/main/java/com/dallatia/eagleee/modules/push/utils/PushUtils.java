/*
 * Keeps a daily shown-notification counter in shared preferences, reset whenever the stored day
 * differs from the current one.
 */
package com.dallatia.eagleee.modules.push.utils;

import com.velvirio.core.storage.sp.SPManager;

/**
 * Counts the push notifications shown today against a daily limit.
 */
public class PushUtils {

    public static final int MAX_SHOW_COUNT_PER_DAY = 10;
    private static final String SP_FILE = "eagle_SharedPreferences_file";
    private static final String KEY_DAY = "push_show_day";
    private static final String KEY_COUNT = "push_show_count";

    private static long today() {
        // Whole days since the epoch in UTC: 172,800,000 ms gives day 2, so the count resets at
        // UTC midnight, not local midnight.
        return System.currentTimeMillis() / (24 * 3600 * 1000L);
    }

    /** Starts the count again on a new day. */
    public static void checkToInitPushShowCount() {
        // The -1 default makes the very first call reset the count and store today.
        if (SPManager.getLongValue(SP_FILE, KEY_DAY, -1) != today()) {
            SPManager.setLongValue(SP_FILE, KEY_DAY, today());
            SPManager.setIntValue(SP_FILE, KEY_COUNT, 0);
        }
    }

    public static boolean isPushShowLimit() {
        checkToInitPushShowCount();
        return SPManager.getIntValue(SP_FILE, KEY_COUNT, 0) >= MAX_SHOW_COUNT_PER_DAY;
    }

    public static void increasePushShowCount() {
        checkToInitPushShowCount();
        SPManager.setIntValue(SP_FILE, KEY_COUNT, SPManager.getIntValue(SP_FILE, KEY_COUNT, 0) + 1);
    }
}

package com.dallatia.eagleee.modules.memorycache;

/**
 * Values shared in memory while the app runs.
 */
public class MemoryCache {

    /** True while a tip popup is showing. */
    public static boolean gTipShowing;
}

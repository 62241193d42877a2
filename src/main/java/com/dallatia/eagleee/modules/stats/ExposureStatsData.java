package com.dallatia.eagleee.modules.stats;

/**
 * A list item whose impression is reported once: exposureStatus is 0 while unseen, 1 once seen on
 * screen and 2 once reported.
 */
public class ExposureStatsData {

    /**
     * Starts at 0, the unseen state, as every new int field does.
     */
    public int exposureStatus;
}

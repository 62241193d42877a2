/*
 * Computes a moment a given number of days back from now.
 */
package com.dallatia.eagleee.base.tools;

import java.util.Calendar;

public class TimeUtils {

    public static long getTheDayStartTime(int num) {
        Calendar calendar = Calendar.getInstance();
        // num 1 gives now and num 3 gives two days earlier, keeping the current time of day.
        calendar.add(Calendar.DATE, -(num - 1));
        return calendar.getTimeInMillis();
    }
}

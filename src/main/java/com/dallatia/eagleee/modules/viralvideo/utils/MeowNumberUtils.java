/*
 * Shortens a count by dividing it by 1000 up to three times and adding K, M or B.
 */
package com.dallatia.eagleee.modules.viralvideo.utils;

import java.util.Locale;

public class MeowNumberUtils {

    /**
     * Short count for labels: 999, 1.2K, 12K, 3.4M, 1.1B.
     */
    public static String formatNumber(long number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        String[] units = {"K", "M", "B"};
        double value = number;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Under 10 one decimal is kept and floored, so 1250 gives 1.25 and then "1.2K"; from 10 up
        // the fraction is cut, so 12999 gives "12K".
        String text = value >= 10 ? String.valueOf((long) value) : String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
        // 2000 would read "2.0K"; dropping ".0" gives "2K".
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }
}

/*
 * Static helpers for the countdown view: two-digit padding, dp/sp/px conversion, locale-aware
 * integer formatting, right-to-left detection from the country language that CountryHelper
 * reports, a truncated ratio, and clock strings built from timestamps or second counts. The class
 * holds no state, so each method can be called on its own in any order.
 */
package com.dallatia.eagleee.base.view.countdownview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.dallatia.eagleee.modules.country.CountryHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class Utils {

    public static String formatTwoDigits(long time) {
        // Pads to at least two digits, so 7 gives "07" and 123 stays "123".
        return String.format("%02d", time);
    }

    /**
     * dp转成px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return dp值对应的px值
     */
    public static int dp2px(Context context, float dp) {
        return AutoSizeUtils.dp2px(context, dp);
    }

    public static String formatMillisecond(int MillisecondTime) {
        // Values above 99 are divided by 10 to keep two significant digits, so 456 gives "45".
        // Values of 9 or less get a leading zero, so 7 gives "07". Values from 10 to 99 pass
        // through unchanged.
        if (MillisecondTime > 99) {
            return String.valueOf(MillisecondTime / 10);
        } else {
            if (MillisecondTime <= 9) {
                return "0" + MillisecondTime;
            }
            return String.valueOf(MillisecondTime);
        }
    }

    public static String formatNum(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    public static String intToDefaultLocalString(int num) {
        Locale locale;
        String currentCountryLanguage = CountryHelper.getInstance().getCurrentCountryLanguage();
        // Only Arabic forces its own locale, so the digits follow the "ar" locale. Every other
        // language uses the device default.
        if ("ar".equals(currentCountryLanguage)) {
            locale = new Locale("ar");
        } else {
            locale = Locale.getDefault();
        }
        return String.format(locale, "%d", num);
    }

    public static boolean isRtlByLanguage() {
        String currentCountryLanguage = CountryHelper.getInstance().getCurrentCountryLanguage();
        // An empty or null language falls back to the device locale.
        final int directionality =
                TextUtilsCompat.getLayoutDirectionFromLocale(
                        TextUtils.isEmpty(currentCountryLanguage)
                                ? Locale.getDefault()
                                : new Locale(currentCountryLanguage));

        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * px转成dp
     *
     * @param context 上下文
     * @param px      px值
     * @return px值对应的dp值
     */
    public static int px2dip(Context context, float px) {
        // Any non-positive px returns 0 without reading the context.
        if (px <= 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest integer: 50 px at density 3 is 16.67 +
        // 0.5, giving 17.
        return (int) (px / scale + 0.5f);
    }

    public static double scale(int s1, int s2) {
        // Float division followed by ROUND_DOWN truncates to two decimals, so 2/3 gives 0.66. A
        // zero s2 yields a non-finite float, which the BigDecimal constructor rejects with
        // NumberFormatException.
        BigDecimal bg = new BigDecimal((float) s1 / s2);
        return bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * sp转成px
     *
     * @param context 上下文
     * @param sp      sp值
     * @return sp值对应的px值
     */
    public static float sp2px(Context context, float sp) {
        return AutoSizeUtils.sp2px(context, sp);
    }

    /**
     * @param timeStamp
     * @return 13:30:00
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStampHHmmss(long timeStamp) {
        Date date = new Date(timeStamp);
        // The formatter uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(date);
    }


    /**
     * @param timeStamp
     * @return HH:mm:ss MM:dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStampMMDDHHmmss(long timeStamp) {
        Date date = new Date(timeStamp);
        // The time comes first, then month and day joined by a colon, e.g. "13:30:00 06:15".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss MM:dd");
        return simpleDateFormat.format(date);
    }

    /**
     * @param time 离结束间隔时间的秒数（即4000s 1:6:40）
     * @return 00：00
     */
    public static String timeStampmmss(long time) {
        if (time < 0) {
            return "00:00";
        }
        // Hours are dropped: minutes holds the minutes within the hour and seconds the seconds, so
        // 4000 s gives 400 / 60 = 6 and 40, shown as "06:40".
        long minutes = time % 3600 / 60;
        // The remainder is the seconds within the minute, for example 4000 % 60 = 40.
        long seconds = time % 60;
        return formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
    }

}

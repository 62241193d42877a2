/*
 * Reads device facts: screen size from the app's resources, SIM data from TelephonyManager, and
 * locale from the system resources.
 */
package com.velvirio.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.view.View;

import com.velvirio.core.app.AppModule;

public class DeviceUtil {

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Uses AppModule's context, so AppModule.init must have run.
     */
    public static int getScreenWidth() {
        return AppModule.provideAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppModule.provideAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSimOperator() {
        // TelephonyManager is fetched from the application context on each call rather than
        // cached.
        return telephony().getSimOperator();
    }

    public static String getCountryISO() {
        return telephony().getSimCountryIso();
    }

    public static String getSystemCountry() {
        // Resources.getSystem reflects the device locale, so an app-level locale change doesn't
        // affect these two values; getCountry is empty for a locale with no region.
        return Resources.getSystem().getConfiguration().locale.getCountry();
    }

    public static String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppModule.provideAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}

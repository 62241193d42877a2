/*
 * Static typed getters and setters over SharedPreferences files named by the caller, opened in
 * private mode through AppModule's context on every call. Setters use apply, which commits to
 * memory at once and writes to disk in the background, so a write is not yet durable when the
 * setter returns.
 */
package com.velvirio.core.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvirio.core.app.AppModule;

public class SPManager {

    private static SharedPreferences sp(String file) {
        return AppModule.provideAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String file, String key, String defValue) {
        // Getters return defValue for a missing key; reading a key stored with another type throws
        // ClassCastException.
        return sp(file).getString(key, defValue);
    }

    public static void setStringValue(String file, String key, String value) {
        sp(file).edit().putString(key, value).apply();
    }

    public static long getLongValue(String file, String key, long defValue) {
        return sp(file).getLong(key, defValue);
    }

    public static void setLongValue(String file, String key, long value) {
        sp(file).edit().putLong(key, value).apply();
    }

    public static int getIntValue(String file, String key, int defValue) {
        return sp(file).getInt(key, defValue);
    }

    public static void setIntValue(String file, String key, int value) {
        sp(file).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanValue(String file, String key, boolean defValue) {
        return sp(file).getBoolean(key, defValue);
    }

    public static void setBooleanValue(String file, String key, boolean value) {
        sp(file).edit().putBoolean(key, value).apply();
    }
}

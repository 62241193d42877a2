/*
 * Tells whether the app is in the background by scanning the running processes for this package's
 * process at foreground importance.
 */
package com.dallatia.eagleee.modules.newsbar;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class NewsBarUtil {

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        // A missing service or a null process list counts as background.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The process name must equal the package name exactly, so the app's other processes,
            // whose names carry a suffix, are not counted.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }
}

/*
 * isDebug reads the debuggable flag of the running app's ApplicationInfo, so AppModule.init must
 * run first.
 */
package com.velvirio.core.log;

import android.content.pm.ApplicationInfo;

import com.velvirio.core.app.AppModule;

public class Logger {

    public static boolean isDebug() {
        return (AppModule.provideAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

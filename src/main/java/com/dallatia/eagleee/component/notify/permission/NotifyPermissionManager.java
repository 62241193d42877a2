/*
 * Keeps the scenes already prompted as bits of one int in shared preferences, so each scene value
 * must be its own bit. markFlag reads, tests and writes that int. getNotificationSettingIntent
 * builds an intent for this app's notification settings page.
 */
package com.dallatia.eagleee.component.notify.permission;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

/**
 * Asks for the notification permission once per scene (4 = follow, 8 = comment) while
 * notifications are off.
 */
public class NotifyPermissionManager {

    private static final String SP_FILE = "eagle_SharedPreferences_file";
    private static final String KEY_FLAGS = "notify_permission_prompted_flags";
    private static final NotifyPermissionManager INSTANCE = new NotifyPermissionManager();

    public static NotifyPermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the prompt for this scene is due; it is then marked as shown.
     */
    public boolean markFlag(int scene) {
        Context context = AppModule.provideAppContext();
        // Example: stored 4 (follow shown) and scene 8 give 4 & 8 = 0, so the prompt is due and 12
        // is written.
        int flags = SPManager.getIntValue(SP_FILE, KEY_FLAGS, 0);
        // With notifications on, nothing is marked, so a scene's prompt stays available if
        // notifications are later turned off.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || (flags & scene) != 0) {
            return false;
        }
        SPManager.setIntValue(SP_FILE, KEY_FLAGS, flags | scene);
        return true;
    }

    public static Intent getNotificationSettingIntent() {
        Context context = AppModule.provideAppContext();
        // NEW_TASK lets the settings screen be started from a non-Activity context.
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

package com.dallatia.eagleee.modules.pushnew.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dallatia.eagleee.R;

public class NotificationUtil {

    public static final String SERVICE_CHANNEL_ID = "channel_service";

    /**
     * The low-importance channel of the app's foreground services; returns its id.
     */
    public static String createServiceChannel(Context context) {
        return createChannel(context, SERVICE_CHANNEL_ID, R.string.notification_service_channel_name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Makes the channel where the system has notification channels; returns its id.
     */
    public static String createChannel(Context context, String id, int nameRes, int importance) {
        // Channels exist only from API 26; the id is still returned so callers can pass it to the
        // builder on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // For an existing channel the system keeps its importance and only updates the name,
            // so changing importance here doesn't reach installed channels.
            manager.createNotificationChannel(new NotificationChannel(id, context.getString(nameRes), importance));
        }
        return id;
    }
}

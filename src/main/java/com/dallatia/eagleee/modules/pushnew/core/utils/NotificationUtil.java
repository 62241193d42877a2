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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(SERVICE_CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(SERVICE_CHANNEL_ID,
                        context.getString(R.string.notification_service_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return SERVICE_CHANNEL_ID;
    }
}

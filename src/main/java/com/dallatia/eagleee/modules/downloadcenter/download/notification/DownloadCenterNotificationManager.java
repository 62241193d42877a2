package com.dallatia.eagleee.modules.downloadcenter.download.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The download state notifications, one per task, tagged with the task's uid.
 */
public class DownloadCenterNotificationManager {

    public static final int NOTIFY_ID = 3000100;

    private static final DownloadCenterNotificationManager INSTANCE = new DownloadCenterNotificationManager();

    public static DownloadCenterNotificationManager getInstance() {
        return INSTANCE;
    }

    public void cancelDownloadStateNotification(Context context, String taskUid) {
        NotificationManagerCompat.from(context).cancel(taskUid, NOTIFY_ID);
    }
}

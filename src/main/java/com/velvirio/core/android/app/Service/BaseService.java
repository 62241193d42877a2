/*
 * On creation the service asks its subclass for a launcher intent, icon, layout, channel and id,
 * builds an ongoing notification that opens the launcher intent when tapped, and passes it to
 * startForeground.
 */
package com.velvirio.core.android.app.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Service that goes foreground on create with a notification built from the hooks below.
 */
public abstract class BaseService extends Service {

    public abstract Intent createAppLauncherIntent();

    public abstract int createNotificationID();

    public abstract int createNotificationIcon();

    public abstract int createNotificationLayout();

    /**
     * No channel is created here, so the returned id must already be registered on platform
     * versions that use channels.
     */
    public abstract String createNotificationChannel();

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundIfNeed();
    }

    public void startForegroundIfNeed() {
        // Newer Android versions require FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT lets a later call
        // refresh the extras of the existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, createAppLauncherIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, createNotificationChannel())
                .setSmallIcon(createNotificationIcon())
                .setCustomContentView(new RemoteViews(getPackageName(), createNotificationLayout()))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        startForeground(createNotificationID(), notification);
    }
}

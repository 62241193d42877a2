/*
 * Builds and posts one notification per download task, chosen by the task's state: done, failed,
 * paused, cancelled, or else a running progress bar. Every notification uses the task's tag id as
 * its tag and the shared NOTIFY_ID. Calls for the same task therefore replace one another, while
 * different tasks each keep their own. A finished movie gets a tap action that opens the player on
 * that task.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.ProcessEntity;
import com.dallatia.eagleee.modules.moviecenter.view.activity.MoviePlayActivity;
import com.dallatia.eagleee.modules.pushnew.core.utils.NotificationUtil;

/**
 * The download state notifications, one per task, tagged with the task's uid (its tag id).
 */
public class DownloadCenterNotificationManager {

    /**
     * The same id for every task; the tag id is what tells the notifications apart.
     */
    public static final int NOTIFY_ID = 3000100;

    private static final String CHANNEL_ID = "channel_download";

    private static final DownloadCenterNotificationManager INSTANCE = new DownloadCenterNotificationManager();

    public static DownloadCenterNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the task's progress while it runs, and its outcome after; a finished movie opens in
     * the player.
     */
    public void showDownloadStateNotification(Context context, DownloadTask task) {
        // Runs before each post so the channel exists by the time notify is called.
        NotificationUtil.createChannel(context, CHANNEL_ID, R.string.download_center_channel_name, NotificationManager.IMPORTANCE_LOW);
        int state = task.getTaskState();
        ProcessEntity process = task.getProcessEntity();
        // Example: a progress value of 0.457 gives 45, because the cast truncates. With no
        // progress record the percent is 0.
        int percent = process == null ? 0 : (int) (process.getProcessValue() * 100);
        // setOnlyAlertOnce keeps repeated updates of the same notification from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_static_status_bar_ic)
                .setContentTitle(task.getFileName())
                .setOnlyAlertOnce(true)
                .setShowWhen(false);
        // State 5 is done; auto-cancel removes the notification once it is tapped.
        if (state == 5) {
            builder.setContentText(context.getString(R.string.download_center_state_done)).setAutoCancel(true);
            // Only category 1 (movie) gets a tap action; other finished files show text only.
            if (task.getCategory() == 1) {
                Intent intent = new Intent(context, MoviePlayActivity.class)
                        .putExtra(MoviePlayActivity.EXTRA_PLAY_MODE, MoviePlayActivity.PLAY_MODE_INSIDE)
                        .putExtra(MoviePlayActivity.EXTRA_MOVIE_TAG_ID, task.getTagId())
                        .putExtra("key_notify_id", NOTIFY_ID)
                        .putExtra("key_task_uid", task.getTagId())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Using the tag id's hash as the request code keeps each task's PendingIntent
                // apart, so FLAG_UPDATE_CURRENT does not overwrite another task's extras. Two tag
                // ids with the same hash would share one.
                builder.setContentIntent(PendingIntent.getActivity(context, task.getTagId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        } else if (state == 4) {
            builder.setContentText(context.getString(R.string.download_center_state_failed));
        } else if (state == 3) {
            // Paused shows the percent in the text only, without a progress bar.
            builder.setContentText(context.getString(R.string.download_center_state_paused, percent));
        } else if (state == 6) {
            // Cancelled removes the task's notification and posts nothing.
            NotificationManagerCompat.from(context).cancel(task.getTagId(), NOTIFY_ID);
            return;
        } else {
            // Any other state, such as 2 or 7, shows an ongoing bar. A total of 0 or less makes
            // the bar indeterminate.
            builder.setContentText(context.getString(R.string.download_center_state_downloading, percent))
                    .setProgress(100, percent, task.getTotalContentLength() <= 0)
                    .setOngoing(true);
        }
        // Posting with the same tag and id replaces this task's earlier notification.
        NotificationManagerCompat.from(context).notify(task.getTagId(), NOTIFY_ID, builder.build());
    }

    /**
     * taskUid must be the task's tag id to match the tag used when posting.
     */
    public void cancelDownloadStateNotification(Context context, String taskUid) {
        NotificationManagerCompat.from(context).cancel(taskUid, NOTIFY_ID);
    }
}

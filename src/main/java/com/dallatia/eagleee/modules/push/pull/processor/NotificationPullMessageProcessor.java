/*
 * Turns a pulled message into a notification that opens its deeplink when tapped, posted on a
 * high-importance channel, and counts it toward the daily push limit.
 */
package com.dallatia.eagleee.modules.push.pull.processor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;
import com.dallatia.eagleee.modules.push.utils.PushUtils;
import com.dallatia.eagleee.modules.pushnew.core.utils.NotificationUtil;

/**
 * Shows a pulled message as a notification that opens its deeplink.
 */
public class NotificationPullMessageProcessor implements IPullMessageProcessor {

    public static final String CHANNEL_ID = "channel_push";
    public static final int NOTIFY_ID = 2143;

    @Override
    public void process(Context context, PullMessage message) {
        NotificationUtil.createChannel(context, CHANNEL_ID, R.string.push_channel_name, NotificationManager.IMPORTANCE_HIGH);
        // A message without a deeplink falls back to a fixed home deeplink; setPackage keeps the
        // view intent inside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.deeplink != null ? message.deeplink : "pocketnews://com.pocketnews.lite/home"));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code comes from pullId so each message gets its own PendingIntent; with
        // FLAG_UPDATE_CURRENT a repeated pullId reuses and updates it, and a null pullId uses 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, message.pullId == null ? 0 : message.pullId.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tag pullId plus the fixed id identify the notification, so distinct pullIds show side by
        // side while the same pullId replaces its earlier one.
        NotificationManagerCompat.from(context).notify(message.pullId, NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_static_status_bar_ic)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
        PushUtils.increasePushShowCount();
    }
}

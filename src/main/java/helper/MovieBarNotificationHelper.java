/*
 * Builds the parts of the movie bar notification: its RemoteViews, its low-importance channel and
 * the PendingIntents fired when it is tapped. Defaults come from resources and a home link, and a
 * MovieBarCenterBean replaces the title, link and cover wherever those values are non-empty. The
 * cover loads through Glide after the notification object exists and is filled into the views
 * later.
 */
package helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean.MovieBarCenterBean;
import com.dallatia.eagleee.modules.pushnew.core.utils.NotificationUtil;
import com.velvirio.core.app.AppModule;

/**
 * Views, channel and intents of the movie bar notification.
 */
public class MovieBarNotificationHelper {

    private static final String CHANNEL_ID = "movie_bar";
    /**
     * Used whenever a bean has no deeplink.
     */
    private static final String DEFAULT_LINK = "pocketnews://com.pocketnews.lite/home";

    public static RemoteViews createDefaultRemoteViews() {
        Context context = AppModule.provideAppContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_movie_bar);
        views.setTextViewText(R.id.tv_movie_bar_title, context.getString(R.string.notification_static_movie_bar_title));
        return views;
    }

    public static String getChannelId(Context context) {
        // IMPORTANCE_LOW shows the notification without sound.
        return NotificationUtil.createChannel(context, CHANNEL_ID, R.string.notification_static_movie_bar_title, NotificationManager.IMPORTANCE_LOW);
    }

    public static PendingIntent createDefaultContentIntent(Context context) {
        return createIntent(context, DEFAULT_LINK);
    }

    public static RemoteViews createRemoteViews(MovieBarCenterBean bean) {
        // Starting from the default views means the title falls back to the resource string when
        // bean.title is null or empty.
        RemoteViews views = createDefaultRemoteViews();
        if (!TextUtils.isEmpty(bean.title)) {
            views.setTextViewText(R.id.tv_movie_bar_title, bean.title);
        }
        return views;
    }

    public static PendingIntent createContentIntent(Context context, MovieBarCenterBean bean) {
        return createIntent(context, TextUtils.isEmpty(bean.deeplink) ? DEFAULT_LINK : bean.deeplink);
    }

    /** Loads the cover into the views; the target re-posts the notification when it is in. */
    public static void loadRemoteViewImages(Context context, RemoteViews views, Notification notification, int notifyId, MovieBarCenterBean bean) {
        // With no image URL the views keep the cover from their layout.
        if (TextUtils.isEmpty(bean.imageUrl)) {
            return;
        }
        // The application context keeps the load from being tied to an activity. The notification
        // and notifyId must match the posted notification, since the target updates that
        // notification by its id.
        Glide.with(context.getApplicationContext()).asBitmap().load(bean.imageUrl)
                .into(new NotificationTarget(context, R.id.iv_movie_bar_cover, views, notification, notifyId));
    }

    /**
     * The link's hash is the request code, so each distinct link gets its own PendingIntent while
     * a repeated link reuses and updates the same one. setPackage keeps the VIEW intent inside
     * this app, and NEW_TASK lets it start an activity from a notification.
     */
    private static PendingIntent createIntent(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, link.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Shows, refreshes and removes the ongoing movie bar notification through one shared instance.
 * refreshMovieBar stores the content bean. It then posts the notification directly, or on Android
 * O and later, on the first show, starts MovieBarService, which builds the notification through
 * getNotification and runs in the foreground with it. When no bean is held, getNotification waits
 * up to two seconds for cached local content and falls back to a default layout if none arrives.
 * cancelMovieBar stops the service and clears the notification, and currentShowing records whether
 * the bar is up so later refreshes update it in place.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.moviecenter.moviebar.core.MovieBarCoreHelper;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.MovieBarRepository;
import com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean.MovieBarCenterBean;
import com.dallatia.eagleee.modules.moviecenter.moviebar.service.MovieBarService;
import com.dallatia.eagleee.modules.moviecenter.moviebar.track.MovieBarEventTracker;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import helper.MovieBarNotificationHelper;

public class MovieBarNotificationManager {

    /**
     * The service's foreground notification uses this same id, so each notify call replaces that
     * one notification instead of adding another.
     */
    public static final int NOTIFY_ID_MOVIE_BAR_CONTENT = 3000001;

    /**
     * Read and written by the synchronized refresh and cancel methods; it decides whether the next
     * refresh counts as a first show.
     */
    public  boolean currentShowing = false;

    public static final String TAG = "MovieBarNotificationManager";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    public static volatile MovieBarNotificationManager instance;

    /**
     * Content the next getNotification call builds from; set by refreshMovieBar, or by the local
     * cache lookup when it is null.
     */
    public MovieBarCenterBean currentBean;

    public static MovieBarNotificationManager getInstance() {
        if (instance == null) {
            synchronized (MovieBarNotificationManager.class) {
                if (instance == null) {
                    instance = new MovieBarNotificationManager();
                }
            }
        }

        return instance;
    }

    /**
     * On Android O and later the service is stopped too, since there the bar is its foreground
     * notification. Both notification ids are cancelled on every version, and the showing flag is
     * cleared so the next refresh is treated as a first show.
     */
    public synchronized void cancelMovieBar(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MovieBarService.stopMovieBarService();
        }
        notificationManagerCompat.cancel(NOTIFY_ID_MOVIE_BAR_CONTENT);
        notificationManagerCompat.cancel(3000002);
        setCurrentShowing(false);
    }

    /**
     * Used when no usable content exists. It keeps the content version's channel, group, priority
     * and ongoing settings, but it always alerts only once.
     */
    public Notification getDefaultNotification(Context context) {
        RemoteViews remoteViewsContainer = MovieBarNotificationHelper.createDefaultRemoteViews();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MovieBarNotificationHelper.getChannelId(context))
                .setSmallIcon(R.drawable.notification_static_status_bar_ic)
                .setAutoCancel(false)
                .setContentIntent(MovieBarNotificationHelper.createDefaultContentIntent(context))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(context.getString(R.string.notification_static_movie_bar_title))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setShowWhen(false)
                .setGroup("group_movie_bar")
                .setCustomContentView(remoteViewsContainer)
                .setCustomBigContentView(remoteViewsContainer);

        return builder.build();
    }

    /**
     * Can block the calling thread for up to 2000 ms while the local lookup runs on another
     * scheduler. isOnlyAlertOnce goes straight to the builder, so false lets an update alert
     * again.
     */
    public Notification getNotification(Context context, boolean isOnlyAlertOnce) {
        if (currentBean == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            // Wait briefly for locally cached content that is still valid
            MovieBarRepository.obtainMovieBarContentByLocal().subscribeOn(VelvirioSchedulers.normPriorityThread()).subscribe(new Consumer<MovieBarCenterBean>() {
                @Override
                public void accept(MovieBarCenterBean movieBarCenterBean) {
                    // Only a bean with a non-empty id that has not expired releases the latch. Any
                    // other result leaves the wait to run to its 2000 ms timeout.
                    if (!TextUtils.isEmpty(movieBarCenterBean.getId()) && !movieBarCenterBean.isExpired()) {
                        currentBean = movieBarCenterBean;
                        countDownLatch.countDown();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed lookup releases the latch at once, so the caller moves on to the
                    // default notification without waiting.
                    countDownLatch.countDown();
                }
            });

            try {
                countDownLatch.await(2000L, TimeUnit.MILLISECONDS);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Called after every cache wait, whether or not content was found.
            MovieBarCoreHelper.getInstance().controlMovieBarState(true, false, "AppIn");

            // Still null after a timeout or an error, so the default layout is returned.
            if (currentBean == null) {
                return getDefaultNotification(context);
            }
        }

        // The same RemoteViews object serves as both the collapsed and the expanded layout below.
        RemoteViews movieBarRemoteViews = MovieBarNotificationHelper.createRemoteViews(currentBean);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MovieBarNotificationHelper.getChannelId(context))
                .setSmallIcon(R.drawable.notification_static_status_bar_ic)
                .setAutoCancel(false)
                .setContentIntent(MovieBarNotificationHelper.createContentIntent(context, currentBean))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(context.getString(R.string.notification_static_movie_bar_title))
                .setOnlyAlertOnce(isOnlyAlertOnce)
                .setOngoing(true)
                .setShowWhen(false)
                .setGroup("group_movie_bar")
                .setCustomContentView(movieBarRemoteViews)
                .setCustomBigContentView(movieBarRemoteViews);

        Notification notification = builder.build();

        // Images are loaded after the build; the helper receives the built notification and the id
        // it is posted under.
        MovieBarNotificationHelper.loadRemoteViewImages(context, movieBarRemoteViews, notification, NOTIFY_ID_MOVIE_BAR_CONTENT, currentBean);

        return notification;
    }

    public boolean isCurrentShowing() {
        return currentShowing;
    }

    public void setCurrentShowing(boolean currentShowing) {
        this.currentShowing = currentShowing;
    }

    /**
     * Returns without effect while the bar is switched off or unsupported. The bean is stored
     * before any notification is built, so getNotification uses it instead of the cache.
     */
    public synchronized void refreshMovieBar(Context context, String contentStyle, MovieBarCenterBean bean, boolean isOnlyAlertOnce) {
        if (!MovieBarCoreHelper.getInstance().isMovieBarSwitchOn() || !MovieBarCoreHelper.getInstance().isSupportMovieBar()) {
            return;
        }

        if (isOnlyAlertOnce) {
            isCurrentShowing();
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        currentBean = bean;
        // First show: the event is reported once for each showing period. From O on, the service
        // posts the notification through startForeground, so no notify call is made here; below O
        // it is posted directly.
        if (!isCurrentShowing()) {
            MovieBarEventTracker.reportFirstShow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MovieBarService.startMovieBarService();
                setCurrentShowing(true);
            }else {
                notificationManagerCompat.notify(NOTIFY_ID_MOVIE_BAR_CONTENT, getNotification(context, isOnlyAlertOnce));
                setCurrentShowing(true);
            }
        }else {
            // Already showing: notifying under the same id replaces the content of the visible
            // bar.
            notificationManagerCompat.notify(NOTIFY_ID_MOVIE_BAR_CONTENT, getNotification(context, isOnlyAlertOnce));
            setCurrentShowing(true);
        }

    }
}

/*
 * Decides whether the movie bar notification shows, and fetches content for it.
 * controlMovieBarState is the entry point. A hide request, the movie_bar/switch_on preference
 * being off, or notifications being disabled for the app each cancel the bar. Otherwise it reports
 * the request, fetches content in style 1 on a worker thread, and then on the main thread reports
 * success and refreshes the notification. A failed fetch is only printed, so the bar keeps what it
 * already showed.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.core;

import androidx.core.app.NotificationManagerCompat;

import com.dallatia.eagleee.modules.moviecenter.moviebar.data.MovieBarRepository;
import com.dallatia.eagleee.modules.moviecenter.moviebar.notification.MovieBarNotificationManager;
import com.dallatia.eagleee.modules.moviecenter.moviebar.track.MovieBarEventTracker;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

/**
 * Decides whether the movie bar shows, and fetches its content from the server to show it.
 */
public class MovieBarCoreHelper {

    /**
     * The only content style this helper asks for; the same value is passed on to the
     * notification.
     */
    private static final String CONTENT_STYLE = "1";
    private static volatile MovieBarCoreHelper sInstance;

    /**
     * Double-checked locking; the field is volatile so other threads see the instance fully built.
     */
    public static MovieBarCoreHelper getInstance() {
        if (sInstance == null) {
            synchronized (MovieBarCoreHelper.class) {
                if (sInstance == null) {
                    sInstance = new MovieBarCoreHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shows the bar with fresh content from the server (the notification is refreshed when it
     * arrives), or cancels it.
     */
    public void controlMovieBarState(boolean show, boolean isOnlyAlertOnce, String reason) {
        // The checks short-circuit, so when show is false neither the preference nor the
        // notification settings are read.
        if (!show || !isMovieBarSwitchOn() || !isSupportMovieBar()) {
            MovieBarNotificationManager.getInstance().cancelMovieBar(AppModule.provideAppContext());
            return;
        }
        MovieBarEventTracker.reportMoviebarRequest();
        // The subscription is not kept. A second call while a fetch is pending therefore starts
        // another fetch, and each one refreshes the bar when it lands. The repository saves the
        // content before this refresh runs.
        MovieBarRepository.obtainMovieBarContentByRemote(CONTENT_STYLE)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(bean -> {
                    MovieBarEventTracker.reportMoviebarResponseSuccess();
                    MovieBarNotificationManager.getInstance().refreshMovieBar(AppModule.provideAppContext(), CONTENT_STYLE, bean, isOnlyAlertOnce);
                }, Throwable::printStackTrace);
    }

    public boolean isMovieBarSwitchOn() {
        // Counts as on when the preference was never set.
        return SPManager.getBooleanValue("movie_bar", "switch_on", true);
    }

    public boolean isSupportMovieBar() {
        // False when notifications are turned off for the app; the bar is then cancelled rather
        // than posted.
        return NotificationManagerCompat.from(AppModule.provideAppContext()).areNotificationsEnabled();
    }

    public void setMovieBarShowing(boolean showing) {
        // Only passes the flag through to the notification manager.
        MovieBarNotificationManager.getInstance().setCurrentShowing(showing);
    }
}

/*
 * Runs the movie bar as a foreground service on Android O and later. startMovieBarService binds
 * with auto-create and reaches the service instance through its binder. It then calls
 * gatherStartForeground, which starts the service in the foreground with the bar notification, and
 * unbinds. stopMovieBarService stops the service, and onDestroy removes the foreground
 * notification and marks the bar hidden in MovieBarCoreHelper.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.dallatia.eagleee.modules.moviecenter.moviebar.core.MovieBarCoreHelper;
import com.dallatia.eagleee.modules.moviecenter.moviebar.notification.MovieBarNotificationManager;
import com.velvirio.core.app.AppModule;

import java.lang.ref.WeakReference;

public class MovieBarService extends Service {
    public final MovieBarBinder binder = new MovieBarBinder();

    public class MovieBarBinder extends Binder {
        /**
         * Held weakly so the binder does not keep a destroyed service alive. getService returns
         * null once the reference is cleared, or before onBind has set it.
         */
        public WeakReference serviceRef;

        public MovieBarService getService() {
            return serviceRef == null ? null : (MovieBarService) serviceRef.get();
        }

        public void onBind(MovieBarService movieBarService) {
            serviceRef = new WeakReference(movieBarService);
        }
    }

    public static void startMovieBarService() {
        Intent intent = new Intent(AppModule.provideAppContext(), MovieBarService.class);
        // Binding is only the means of reaching the instance; the connection unbinds itself after
        // its first connect.
        AppModule.provideAppContext().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (iBinder instanceof MovieBarBinder) {
                    MovieBarService service = ((MovieBarBinder) iBinder).getService();

                    if (service != null) {
                        service.gatherStartForeground();
                    }
                }

                // A service started by gatherStartForeground keeps running after this unbind,
                // because a started service runs until it is stopped.
                AppModule.provideAppContext().unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static void stopMovieBarService() {
        Intent intent = new Intent(AppModule.provideAppContext(), MovieBarService.class);
        AppModule.provideAppContext().stopService(intent);
    }

    /**
     * Does nothing below O. The start request is made before startForeground, so the service is in
     * the started state. The notification is built with alerting allowed, and getNotification can
     * hold this thread for up to 2000 ms when no content is held.
     */
    public void gatherStartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(AppModule.provideAppContext(), MovieBarService.class);
            ContextCompat.startForegroundService(AppModule.provideAppContext(), intent);
            MovieBarCoreHelper.getInstance().setMovieBarShowing(true);
            startForeground(MovieBarNotificationManager.NOTIFY_ID_MOVIE_BAR_CONTENT, MovieBarNotificationManager.getInstance().getNotification(getApplicationContext(), false));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Stores this instance in the binder each time a client binds, so getService can return
        // it.
        binder.onBind(this);

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification when the service leaves the foreground.
            stopForeground(true);
            MovieBarCoreHelper.getInstance().setMovieBarShowing(false);
        }
    }
}

/*
 * init stores the Application that provideAppContext, Logger, SPManager and DeviceUtil read, so it
 * must run before them; until then they see null. Its lifecycle callbacks track the latest resumed
 * Activity.
 */
package com.velvirio.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the Application and tracks the top resumed Activity.
 */
public class AppModule {

    private static Application mApplication;
    /**
     * Held weakly so a tracked Activity can still be garbage-collected.
     */
    private static WeakReference<Activity> topActivity;

    public static void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so the Activity resumed last is returned
                // even after it pauses.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed Activity is the tracked one; destroying another
                // Activity leaves the reference in place.
                if (getActivity() == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Context provideAppContext() {
        return mApplication;
    }

    public static Application provideApplication() {
        return mApplication;
    }

    public static Activity getActivity() {
        return topActivity == null ? null : topActivity.get();
    }
}

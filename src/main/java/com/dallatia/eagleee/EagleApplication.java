/*
 * Starts the shared app module with the application context at launch, and lazily builds one
 * background event handler, on its own looper thread, for any caller that asks for it.
 */
package com.dallatia.eagleee;

import android.app.Application;
import android.os.HandlerThread;

import com.dallatia.eagleee.modules.alive.work.core.EventHandler;
import com.velvirio.core.app.AppModule;

public class EagleApplication extends Application {

    private EventHandler eventHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        AppModule.init(this);
        initAutoSize();
    }

    public void initAutoSize() {
    }

    public EventHandler getEventHandler() {
        if (eventHandler == null) {
            HandlerThread thread = new HandlerThread("eagle_event");
            // The thread must be started before getLooper, which waits until the looper exists.
            thread.start();
            eventHandler = new EventHandler(thread.getLooper());
        }
        return eventHandler;
    }
}

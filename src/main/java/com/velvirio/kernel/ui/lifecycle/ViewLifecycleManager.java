/*
 * Fans out a view's resume, pause and destroy events to registered callbacks in registration
 * order. The owner forwards its own lifecycle calls to the matching methods, and callbacks stay
 * referenced until removed or cleared.
 */
package com.velvirio.kernel.ui.lifecycle;

import java.util.ArrayList;

public class ViewLifecycleManager {

    public interface ViewLifecycleCallback {

        void onResume();

        void onPause();

        void onDestroy();
    }

    public final ArrayList callbacks = new ArrayList<ViewLifecycleCallback>();

    public void addCallback(ViewLifecycleCallback cb) {
        // Null and already-registered callbacks are ignored, so each callback fires once per
        // event.
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void onResume() {
        for (Object object : callbacks) {
            ((ViewLifecycleCallback)object).onResume();
        }
    }

    public void clear() {
        callbacks.clear();
    }

    public void onPause() {
        for (Object object : callbacks) {
           ((ViewLifecycleCallback)object).onPause();
        }
    }

    public void onDestroy() {
        for (Object object : callbacks) {
            ((ViewLifecycleCallback)object).onDestroy();
        }
    }

    public void removeCallback(ViewLifecycleCallback cb) {
        if(callbacks.contains(cb)) {
            callbacks.remove(cb);
        }
    }

}

/*
 * A Handler bound to the given Looper, so its messages run on that looper's thread.
 */
package com.dallatia.eagleee.modules.alive.work.core;

import android.os.Handler;
import android.os.Looper;

public class EventHandler extends Handler {

    public EventHandler(Looper looper) {
        super(looper);
    }
}

package com.dallatia.eagleee.modules.global.clicklistener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onNoDoubleClick, dropping any click that comes within 500 ms of the last
 * one passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500L;
    /**
     * Starting one interval back lets the very first click through even at an uptime of 0.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks do not restart the wait. Example: a click at 1000 ms passes, one at 1300
        // is dropped, one at 1500 passes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

/*
 * Wraps item clicks so that onNoDoubleItemClick fires at most once per 500 ms. Each listener
 * instance keeps its own timestamp.
 */
package com.dallatia.eagleee.modules.base.adapter;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Passes an item click on to onNoDoubleItemClick, dropping any click within 500 ms of the last one.
 */
public abstract class OnNoDoubleItemClickListener implements OnItemClickListener {

    private static final long MIN_CLICK_INTERVAL = 500L;
    /**
     * Starting at minus the interval lets the first click through even when elapsedRealtime is
     * still below 500.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click does not move lastClickTime: clicks at 0, 300 and 600 ms fire at 0 and
        // at 600.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleItemClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position);
}

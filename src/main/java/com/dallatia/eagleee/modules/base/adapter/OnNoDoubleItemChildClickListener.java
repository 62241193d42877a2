package com.dallatia.eagleee.modules.base.adapter;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Passes a row child's click on to onNoDoubleItemChildClick, dropping any click that comes within
 * 500 ms of the last one passed on.
 */
public abstract class OnNoDoubleItemChildClickListener implements OnItemChildClickListener {

    private static final long MIN_CLICK_INTERVAL = 500L;
    /**
     * Starting at -500 lets the first click through even when elapsedRealtime is still below 500
     * just after boot.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime does not jump when the wall clock changes. The wait counts from the last
        // click passed on, so dropped clicks do not extend it.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleItemChildClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}

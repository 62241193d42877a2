/*
 * Registers a broadcast receiver for the system-dialog-close broadcast as soon as it is built, and
 * turns its "homekey" and "recentapps" reasons into KeyListener callbacks. The receiver stays
 * registered on the given context until unregister is called.
 */
package com.cloud.hisavana.sdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class DeviceKeyMonitor {
    public final String TAG = "DeviceKeyMonitor";
    public Context context;
    public KeyListener listener;
    /**
     * Set to null by unregister, so the object cannot be registered again afterwards.
     */
    public BroadcastReceiver receiver = null;

    public DeviceKeyMonitor(Context context, KeyListener listener) {
        this.context = context;
        this.listener = listener;

        // Home and recent-apps presses arrive as a system-dialog close with a "reason" extra
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context1, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (!intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    return;
                }
                String reason = intent.getStringExtra("reason");

                // A missing or empty reason, or any other reason value, produces no callback.
                if (!TextUtils.isEmpty(reason)) {
                    if ("homekey".equals(reason)) {
                        DeviceKeyMonitor.this.listener.onHomeKey();

                    } else if ("recentapps".equals(reason)) {
                        DeviceKeyMonitor.this.listener.onRecentAppsKey();
                    }
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister(){
        // Repeat calls do nothing, since Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        if(receiver!=null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Callbacks run on the thread that delivers the broadcast.
     */
    public interface KeyListener {
        void onHomeKey();
        void onRecentAppsKey();
    }
}

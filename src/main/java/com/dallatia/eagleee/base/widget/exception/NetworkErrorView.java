/*
 * Network-failure panel with two actions. A retry text forwards to the OnRefreshListener set by
 * setRefreshListener, and a settings text opens the system wireless settings screen; both clicks
 * are wrapped in NoDoubleClickListener. The listener is read at click time, so it can be set or
 * replaced after construction, and retry taps do nothing until one is set.
 */
package com.dallatia.eagleee.base.widget.exception;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class NetworkErrorView extends FrameLayout {

    public TextView refreshView;
    public TextView netSettingView;
    public CommonExceptionView.OnRefreshListener refreshListener;
    public LinearLayout errorBgLayout;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.com_network_error_velvirio, this, true);
        errorBgLayout = findViewById(R.id.ll_error_bg);
        refreshView = findViewById(R.id.tv_refresh);
        netSettingView = findViewById(R.id.tv_net_setting);
        refreshView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a listener the retry tap is ignored instead of failing.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        netSettingView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // Starts the settings screen from this view's own context, adds no flags and
                // expects no result.
                NetworkErrorView.this.getContext().startActivity(intent);
            }
        });
    }

    public void setBgResource(int resId) {
        // resId is applied to the ll_error_bg container inside the layout, not to this view
        // itself.
        errorBgLayout.setBackgroundResource(resId);
    }

    public void setRefreshListener(CommonExceptionView.OnRefreshListener listener) {
        this.refreshListener = listener;
    }
}

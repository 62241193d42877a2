/*
 * Shows the no-network tip. Tapping the tip text opens the system wireless settings screen, and
 * tapping the refresh text calls the listener set through setRefreshListener. ExceptionTipView
 * supplies that listener and switches this view's visibility.
 */
package com.dallatia.eagleee.modules.viralvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;

/**
 * desc   : 无网络的时候显示
 */
public class NetWorkExceptionTipView extends FrameLayout {
    public TextView tipView;
    public TextView refreshView;
    public ExceptionTipView.OnRefreshListener refreshListener;

    public NetWorkExceptionTipView(Context context) {
        this(context, null);
    }

    public NetWorkExceptionTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkExceptionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.com_network_error, this, true);
        tipView = findViewById(R.id.tv_tip);
        // The lambda captures the constructor's context, which is later used to start the settings
        // screen.
        tipView.setOnClickListener(v -> openWirelessSettings(context, v));

        refreshView = findViewById(R.id.tv_refresh);
        refreshView.setOnClickListener(this::onRefreshClick);
    }

    //打开系统网络设置界面
    public static void openWirelessSettings(Context context, View v) {
        // Settings.ACTION_WIRELESS_SETTINGS is the platform action that opens the system's
        // wireless and network settings.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(intent);
    }



    private void onRefreshClick(View v) {
        // With no listener set, a tap on refresh does nothing.
        if (refreshListener != null) refreshListener.onRefresh();
    }

    public void setRefreshListener(ExceptionTipView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


}

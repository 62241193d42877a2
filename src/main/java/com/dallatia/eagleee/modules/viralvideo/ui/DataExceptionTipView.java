/*
 * Shows a tip for a failed or empty data load, made of a picture, a message and a refresh button
 * inflated from one layout. The caller, ExceptionTipView in this package, sets the text, the
 * picture and the button's visibility, and hands in a listener. A tap on the refresh text is
 * forwarded to that listener.
 */
package com.dallatia.eagleee.modules.viralvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dallatia.eagleee.R;

/**
 * desc   : 服务器数据异常的时候显示
 */
public class DataExceptionTipView extends FrameLayout {
    public TextView tipView;
    public TextView refreshView;
    public ExceptionTipView.OnRefreshListener refreshListener;
    public ImageView exceptionImage;

    public DataExceptionTipView(Context context) {
        this(context, null);
    }

    public DataExceptionTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataExceptionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.com_data_exception, this, true);
        tipView = findViewById(R.id.tv_tip);
        exceptionImage = findViewById(R.id.iv_exception);
        refreshView = findViewById(R.id.tv_refresh);
        // The method reference sends each click through onRefreshClick, which reads the field at
        // click time, so a listener set or replaced later is still used.
        refreshView.setOnClickListener(this::onRefreshClick);
    }

    public void setTip(String text) {
        // A null text keeps whatever tip is already shown instead of clearing it.
        if (text == null) return;
        tipView.setText(text);
    }

    private void onRefreshClick(View v) {
        // Taps made before any listener is set do nothing.
        if (refreshListener != null) refreshListener.onRefresh();
    }

    public void setRefreshListener(ExceptionTipView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRefreshVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; ExceptionTipView passes GONE for the no-data
        // case.
        refreshView.setVisibility(visibility);
    }

    public void setImage(@DrawableRes int resId) {
        exceptionImage.setImageResource(resId);
    }
}

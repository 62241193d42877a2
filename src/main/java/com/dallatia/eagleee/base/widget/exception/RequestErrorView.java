/*
 * Request-failure panel with a tip line and a retry text. The tip can be preset through the
 * exception_tip attribute of the DataExceptionTipView styleable and changed later with setTip. A
 * retry click calls whatever OnRefreshListener is set at that moment and does nothing while none
 * is set.
 */
package com.dallatia.eagleee.base.widget.exception;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public class RequestErrorView extends FrameLayout {

    public TextView refreshView;
    public CommonExceptionView.OnRefreshListener refreshListener;
    public TextView tipView;

    public RequestErrorView(Context context) {
        this(context, null);
    }

    public RequestErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestErrorView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataExceptionTipView);
        String tip = typedArray.getString(R.styleable.DataExceptionTipView_exception_tip);
        // The tip is copied out before recycling, so the TypedArray is released before inflation.
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.com_request_error, this, true);
        tipView = findViewById(R.id.tv_tip);

        // An empty or absent attribute keeps the layout's own tip text.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }

        refreshView = findViewById(R.id.tv_refresh);
        // Uses a plain method reference, so unlike NetworkErrorView each tap reaches
        // onRefreshClick with no NoDoubleClickListener wrapper.
        refreshView.setOnClickListener(this::onRefreshClick);
    }

    private void onRefreshClick(View v) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setRefreshListener(CommonExceptionView.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setTip(String content) {
        // Does nothing if the tip view was not found in the layout.
        if (tipView == null) return;
        tipView.setText(content);
    }
}

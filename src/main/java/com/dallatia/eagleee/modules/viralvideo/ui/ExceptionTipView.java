/*
 * Hosts both error tips in one container and picks which one is shown. Each show method makes the
 * container visible and hides the other tip. For the data tip, it also sets the text, the picture
 * and whether refresh is offered, so callers never touch the children directly. One refresh
 * listener is handed to both children, so taps report to the same callback whichever tip is
 * showing.
 */
package com.dallatia.eagleee.modules.viralvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dallatia.eagleee.R;

/**
 * desc   : 各种异常情况显示容器<br>
 *          1.数据异常显示<br>
 *          2.网络接口异常显示<br>
 */
public class ExceptionTipView extends FrameLayout {
    public DataExceptionTipView dataExceptionView;
    public NetWorkExceptionTipView netWorkExceptionView;

    public ExceptionTipView(Context context) {
        this(context, null);
    }

    public ExceptionTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.com_exception, this, true);
        dataExceptionView = findViewById(R.id.data_ex_view);
        netWorkExceptionView = findViewById(R.id.net_ex_view);
    }

    /**
     * 显示数据异常错误
     */
    public void showDataExceptionTipView(String tip) {
        // The container itself is made visible too, so a show call works even after the whole view
        // was hidden.
        setVisibility(VISIBLE);
        netWorkExceptionView.setVisibility(GONE);
        dataExceptionView.setVisibility(VISIBLE);
        dataExceptionView.setTip(tip);
        // Unlike the no-data case below, a data error keeps the refresh button visible and shows
        // the network_error picture.
        dataExceptionView.setRefreshVisibility(VISIBLE);
        dataExceptionView.setImage(R.drawable.network_error);
    }

    public void showNoDataExceptionTipView(String tip) {
        setVisibility(VISIBLE);
        netWorkExceptionView.setVisibility(GONE);
        dataExceptionView.setVisibility(VISIBLE);
        dataExceptionView.setTip(tip);
        // The same child is reused for no data, but without a refresh button and with the no_video
        // picture.
        dataExceptionView.setRefreshVisibility(GONE);
        dataExceptionView.setImage(R.drawable.no_video);
    }

    /**
     * 显示网络错误
     */
    public void showNetWorkExceptionTipView() {
        // The network tip has fixed content, so only the visibility of the two children changes
        // here.
        setVisibility(VISIBLE);
        dataExceptionView.setVisibility(GONE);
        netWorkExceptionView.setVisibility(VISIBLE);
    }

    /**
     * 设置刷新方法
     */
    public void setRefreshListener(OnRefreshListener onRefreshListener) {
        // Passing null clears the listener on both children, after which refresh taps do nothing.
        dataExceptionView.setRefreshListener(onRefreshListener);
        netWorkExceptionView.setRefreshListener(onRefreshListener);
    }

    /**
     * Shared callback type that both child tips call when their refresh text is tapped.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}

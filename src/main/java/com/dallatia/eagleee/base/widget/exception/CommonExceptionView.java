/*
 * Hosts three state panels (empty data, request error, network error) inflated from one layout,
 * and each show method makes exactly one of them visible. Every show method also makes this
 * container visible and hides the other two panels, so callers switch states with a single call.
 * One refresh listener is shared by both error panels; the empty panel has no retry.
 */
package com.dallatia.eagleee.base.widget.exception;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dallatia.eagleee.R;

public class CommonExceptionView extends FrameLayout {

    public DataEmptyView dataEmptyView;
    public RequestErrorView requestErrorView;
    public NetworkErrorView networkErrorView;

    public CommonExceptionView(Context context) {
        this(context, null);
    }

    public CommonExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonExceptionView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children are added under this FrameLayout and the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.com_exception_velvirio, this, true);
        dataEmptyView = findViewById(R.id.data_empty_view);
        requestErrorView = findViewById(R.id.data_ex_view);
        networkErrorView = findViewById(R.id.net_ex_view);
    }

    /**
     * Hands the same listener to both error panels, so a retry from either ends in one callback; a
     * later call replaces it in both.
     */
    public void setRefreshListener(OnRefreshListener listener) {
        requestErrorView.setRefreshListener(listener);
        networkErrorView.setRefreshListener(listener);
    }

    public void showDataEmptyView() {
        setVisibility(VISIBLE);
        dataEmptyView.setVisibility(VISIBLE);
        networkErrorView.setVisibility(GONE);
        requestErrorView.setVisibility(GONE);
    }

    public void showNetworkExceptionView() {
        setVisibility(VISIBLE);
        requestErrorView.setVisibility(GONE);
        dataEmptyView.setVisibility(GONE);
        networkErrorView.setVisibility(VISIBLE);
    }

    public void showRequestErrorView() {
        setVisibility(VISIBLE);
        dataEmptyView.setVisibility(GONE);
        networkErrorView.setVisibility(GONE);
        requestErrorView.setVisibility(VISIBLE);
    }

    public interface OnRefreshListener {
        /**
         * 重试
         */
        void onRefresh();
    }
}

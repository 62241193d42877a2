/*
 * Extends SmartRefreshLayout so that one listener hears about each overSpinner call, after the
 * parent class has handled it. Only one listener is held: setting another replaces it, and null
 * turns the callback off.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomSmartRefreshLayout extends SmartRefreshLayout {

    public OnDragCompletedListener dragCompletedListener;

    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void overSpinner() {
        // The parent runs first and the listener second, so the listener always sees the layout
        // after the parent's overSpinner.
        super.overSpinner();
        if (dragCompletedListener != null) {
            dragCompletedListener.onDragCompleted(this);
        }
    }

    public void setDragCompletedListener(OnDragCompletedListener listener) {
        this.dragCompletedListener = listener;
    }

    public interface OnDragCompletedListener {

        /**
         *
         * @param refreshLayout 已经下拉完成。
         */
        void onDragCompleted(CustomSmartRefreshLayout refreshLayout);
    }
}

/*
 * SmartRefreshLayout footer that is its own view: it inflates smart_refresh_footer_rebound into
 * itself and implements RefreshFooter without reacting to drags, releases, state changes or the
 * no-more-data flag. It moves with the content (SpinnerStyle.Translate), asks for no delay when
 * loading finishes, and declines horizontal drag.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallatia.eagleee.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class ReboundRefreshFooter extends FrameLayout implements RefreshFooter {

    public ReboundRefreshFooter(Context context) {
        super(context);
        inflateContent(context);
    }

    public ReboundRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public ReboundRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    public final void inflateContent(Context context) {

        // A null context skips inflation and leaves the footer with no children.
        if (context == null) return;
        // root is non-null, so this two-argument inflate attaches the layout's content directly to
        // this FrameLayout.
        LayoutInflater.from(context).inflate(
                R.layout.smart_refresh_footer_rebound, this);
    }

    //<editor-fold desc="RefreshFooter">

    @Override
    public View getView() {
        //真实的视图就是自己，不能返回null
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        //指定为平移，不能null
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors( int... colors) {
        //获取主题颜色的方法，但是没什么用
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        //手指拖动下拉（会连续多次调用）
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //手指松开
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //触发加载
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        //结束加载
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        //设置是否有更多数据的状态
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        //横向拖动百分比（这里不用）
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Matches the empty onHorizontalDrag: horizontal drag is declined.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    //状态变化
    }
    //</editor-fold>
}

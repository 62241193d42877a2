/*
 * Supplies a pull-up loading footer for a refresh layout from the SmartRefresh library. It
 * inflates a layout holding one image whose background is a frame animation, and plays that
 * animation only while loading is under way. The layout drives it through the RefreshFooter
 * callbacks. Only onStartAnimator and onFinish act, starting and stopping the shared
 * loadingAnimation; the rest are empty or return fixed answers. Every callback relies on the
 * animation fetched in the constructor.
 */
package com.dallatia.eagleee.modules.viralvideo.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 菊花loading
 * Footer refresh
 */
public class ChrysanthemumRefreshFooter extends FrameLayout implements RefreshFooter {
    public ImageView loadingImage;
    public AnimationDrawable loadingAnimation;

    public ChrysanthemumRefreshFooter(Context context) {
        this(context, null);
    }

    public ChrysanthemumRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // FrameLayout, so findViewById on this view can find iv_loading right after.
        LayoutInflater.from(context).inflate(R.layout.com_refresh_footer, this, true);
        loadingImage = findViewById(R.id.iv_loading);
        // The cast expects the image's background to be an AnimationDrawable; any other drawable
        // type throws ClassCastException during construction.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled, instead of being
        // uncovered behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Called when loading begins; the frames keep cycling from here until onFinish stops them.
        loadingAnimation.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingAnimation.stop();
        // The returned value is the delay in milliseconds before the layout hides the footer, so 0
        // retracts it as soon as loading ends.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer has no separate no-more-data look, so the
        // flag is not acted on.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}

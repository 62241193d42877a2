/*
 * A PopupWindow that listens to view lifecycle callbacks. If it is showing when paused, it
 * switches to the platform default animation and dismisses. onResume and onDestroy do nothing.
 * Showing it as a drop-down with offsets sets the custom animation style first.
 */
package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.dallatia.eagleee.R;
import com.velvirio.kernel.ui.lifecycle.ViewLifecycleManager;

public class EaglePopupWindow extends PopupWindow implements ViewLifecycleManager.ViewLifecycleCallback {
    public EaglePopupWindow(Context context) {
        super(context);
    }

    public EaglePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaglePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EaglePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Dismiss with the default animation instead of the custom one while paused
        if (isShowing()) {
            setAnimationStyle(android.R.style.Animation);
            dismiss();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This resets the custom style on each such show, which undoes the default animation that
        // onPause may have left set.
        setAnimationStyle(R.style.uninterested_anim_style);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

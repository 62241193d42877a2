package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Loading placeholder: shown while content loads, hidden when it has come.
 */
public class ShimmerLayout extends FrameLayout {

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgressView() {
        setVisibility(VISIBLE);
    }

    public void hideProgressView() {
        // GONE, so the placeholder also gives up its layout space.
        setVisibility(GONE);
    }
}

package com.dallatia.eagleee.modules.detail.news.detail;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * After the comment footer's first layout, makes it as tall as the page (the comments fill one
 * screen), then stops listening.
 */
public class LayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final NewsDetailFragmentV2 fragment;
    private final View footer;

    public LayoutOnceListener(NewsDetailFragmentV2 fragment, View footer) {
        this.fragment = fragment;
        this.footer = footer;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the requestLayout below does not call it again.
        footer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View page = fragment.getView();
        // A height of 0 means the page is not measured yet. The footer then keeps its own height,
        // and since the listener is gone it is not tried again.
        if (page != null && page.getHeight() > 0 && footer.getLayoutParams() != null
                && footer.getLayoutParams().height != page.getHeight()) {
            footer.getLayoutParams().height = page.getHeight();
            footer.requestLayout();
        }
    }
}

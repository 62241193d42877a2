package com.dallatia.eagleee.modules.detail.news.detail;

import android.view.View;

/**
 * While the comment footer is on screen the comment guide is not needed: attaching hides it.
 */
public class CommentAttachListener implements View.OnAttachStateChangeListener {

    private final NewsDetailFragmentV2 fragment;

    public CommentAttachListener(NewsDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // getView() is null once the page's view is gone, and then there is nothing to hide.
        View guide = fragment.getView() != null ? fragment.getView().findViewById(com.dallatia.eagleee.R.id.cmt_guide_view) : null;
        if (guide != null) {
            guide.setVisibility(View.GONE);
        }
    }

    /**
     * Detaching leaves the guide hidden.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}

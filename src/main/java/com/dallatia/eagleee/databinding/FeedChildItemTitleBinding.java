/*
 * Wraps a title TextView that is itself the layout root, so rootView and feedChildItemTitle are
 * one object.
 */
package com.dallatia.eagleee.databinding;

import android.widget.TextView;

public final class FeedChildItemTitleBinding {
    private final TextView rootView;
    public final TextView feedChildItemTitle;

    private FeedChildItemTitleBinding(TextView root) {
        rootView = root;
        feedChildItemTitle = root;
    }

    /**
     * Needs a TextView; passing a plain View does not compile.
     */
    public static FeedChildItemTitleBinding bind(TextView root) {
        return new FeedChildItemTitleBinding(root);
    }

    public TextView getRoot() {
        return rootView;
    }
}

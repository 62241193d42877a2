package com.dallatia.eagleee.databinding;

import android.widget.TextView;

public final class FeedChildItemTitleBinding {
    private final TextView mRoot;
    public final TextView feedChildItemTitle;

    private FeedChildItemTitleBinding(TextView root) {
        mRoot = root;
        feedChildItemTitle = root;
    }

    public static FeedChildItemTitleBinding bind(TextView root) {
        return new FeedChildItemTitleBinding(root);
    }

    public TextView getRoot() {
        return mRoot;
    }
}

package com.dallatia.eagleee.databinding;

import android.view.View;

public final class FeedChildItemPublishingLayoutBinding {
    private final View mRoot;

    private FeedChildItemPublishingLayoutBinding(View root) {
        mRoot = root;
    }

    public static FeedChildItemPublishingLayoutBinding bind(View root) {
        return new FeedChildItemPublishingLayoutBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}

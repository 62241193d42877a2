package com.dallatia.eagleee.databinding;

import android.view.View;

import com.dallatia.eagleee.R;

public final class PublishingFeedChildItemPostTitleBinding {
    private final View mRoot;
    public final FeedChildItemTitleBinding feedChildItemTitle;

    private PublishingFeedChildItemPostTitleBinding(View root) {
        mRoot = root;
        feedChildItemTitle = FeedChildItemTitleBinding.bind(root.findViewById(R.id.feed_child_item_title));
    }

    public static PublishingFeedChildItemPostTitleBinding bind(View root) {
        return new PublishingFeedChildItemPostTitleBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}

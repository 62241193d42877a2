package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public final class FeedChildItemBottomBinding {
    private final View mRoot;
    public final TextView tvAuthorName;
    public final ImageView ivFeedback;

    private FeedChildItemBottomBinding(View root) {
        mRoot = root;
        tvAuthorName = root.findViewById(R.id.tv_author_name);
        ivFeedback = root.findViewById(R.id.iv_feedback);
    }

    public static FeedChildItemBottomBinding bind(View root) {
        return new FeedChildItemBottomBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}

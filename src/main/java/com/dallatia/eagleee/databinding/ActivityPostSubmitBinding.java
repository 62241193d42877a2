/*
 * Holds the post-submit screen's back button, post text and media list, each found once by id
 * under a LinearLayout root, so callers need no repeated lookups.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

public final class ActivityPostSubmitBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvPost;
    public final RecyclerView rvMedia;

    private ActivityPostSubmitBinding(LinearLayout rootView, ImageView ivBack, TextView tvPost, RecyclerView rvMedia) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvPost = tvPost;
        this.rvMedia = rvMedia;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException; each child field is
     * null if no view with its id lies under the root.
     */
    public static ActivityPostSubmitBinding bind(View rootView) {
        return new ActivityPostSubmitBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.tv_post), rootView.findViewById(R.id.rv_media));
    }
}

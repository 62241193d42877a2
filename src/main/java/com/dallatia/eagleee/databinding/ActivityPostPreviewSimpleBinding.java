/*
 * Wraps the simple preview screen's root, cast to FrameLayout, with its back button and preview
 * image found by id. The cast throws ClassCastException if the given root is not a FrameLayout.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallatia.eagleee.R;

public final class ActivityPostPreviewSimpleBinding {

    private final FrameLayout rootView;
    public final ImageView ivBack;
    public final ImageView previewImg;

    private ActivityPostPreviewSimpleBinding(FrameLayout rootView, ImageView ivBack, ImageView previewImg) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.previewImg = previewImg;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPostPreviewSimpleBinding bind(View rootView) {
        return new ActivityPostPreviewSimpleBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.preview_img));
    }
}

/*
 * Wraps the video preview screen's root, cast to FrameLayout, with its back button, player view
 * and next text found by id, and getRoot returns that root. bind throws ClassCastException for a
 * root of another type, and a view the layout lacks is stored as null.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.velvirio.player.VelvirioPlayerView;

public final class ActivityPostPreviewVideoBinding {

    private final FrameLayout rootView;
    public final ImageView ivBack;
    public final VelvirioPlayerView previewVideo;
    public final TextView tvNext;

    private ActivityPostPreviewVideoBinding(FrameLayout rootView, ImageView ivBack, VelvirioPlayerView previewVideo,
                                            TextView tvNext) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.previewVideo = previewVideo;
        this.tvNext = tvNext;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPostPreviewVideoBinding bind(View rootView) {
        return new ActivityPostPreviewVideoBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.iv_back), rootView.findViewById(R.id.preview_video),
                rootView.findViewById(R.id.tv_next));
    }
}

package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dallatia.eagleee.R;

public final class FeedChildItemGalleryImageBinding {
    private final View mRoot;
    public final ViewPager vpGallery;
    public final TextView tvGalleryIndicator;

    private FeedChildItemGalleryImageBinding(View root) {
        mRoot = root;
        vpGallery = root.findViewById(R.id.vp_gallery);
        tvGalleryIndicator = root.findViewById(R.id.tv_gallery_indicator);
    }

    public static FeedChildItemGalleryImageBinding bind(View root) {
        return new FeedChildItemGalleryImageBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}

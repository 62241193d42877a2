/*
 * Inflates the autoplay tip layout and holds its text, its container and shadow, and the allow and
 * not-allow option views.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallatia.eagleee.R;

public final class AutoPlaySetTipBinding {

    public final TextView tvAutoPlay;
    public final ConstraintLayout clContainer;
    public final View clContainerShadow;
    public final View layoutAllowAutoplay;
    public final View layoutNotAllowAutoplay;

    private AutoPlaySetTipBinding(View root) {
        tvAutoPlay = root.findViewById(R.id.tv_auto_play);
        clContainer = root.findViewById(R.id.cl_container);
        clContainerShadow = root.findViewById(R.id.cl_container_shadow);
        layoutAllowAutoplay = root.findViewById(R.id.layout_allow_autoplay);
        layoutNotAllowAutoplay = root.findViewById(R.id.layout_not_allow_autoplay);
    }

    /**
     * Inflating with attachToRoot false makes inflate return the layout's own root rather than
     * parent, while parent still supplies layout params; the view is then added by hand when
     * attachToParent is true, so parent must be non-null in that case.
     */
    public static AutoPlaySetTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_play_set_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AutoPlaySetTipBinding(root);
    }
}

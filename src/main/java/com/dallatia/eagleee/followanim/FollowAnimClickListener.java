/*
 * Click handler for the inflated follow prompt. It forwards the click to an optional listener,
 * then fades the prompt view and its text from alpha 1 to 0 over the given duration. When that
 * fade ends it hides the container.
 */
package com.dallatia.eagleee.followanim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class FollowAnimClickListener extends NoDoubleClickListener {
    private final FollowAnimUtils followAnimUtils;
    private final View.OnClickListener listener;
    private final ViewGroup group;
    private final View view;
    private final TextView followText;
    private final int duration;

    public FollowAnimClickListener(FollowAnimUtils followAnimUtils, View.OnClickListener listener, ViewGroup parent, View followTopView, TextView tvFollow, int duration) {
        this.followAnimUtils = followAnimUtils;
        this.listener = listener;
        this.group = parent;
        this.view = followTopView;
        this.followText = tvFollow;
        this.duration = duration;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (listener != null) {
            // The listener receives the container group, not the clicked view v.
            listener.onClick(group);
        }

        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.addUpdateListener(animation -> fadeOutTextAndGroup(view, followText, group, animation));
        fadeOutAnimator.setDuration(duration);
        fadeOutAnimator.start();
    }

    public static void fadeOutTextAndGroup(View view, TextView followText, ViewGroup parent, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        view.setAlpha(alpha);
        followText.setAlpha(alpha);
        // Fraction 1 marks the final frame, so the container goes GONE only once the fade has
        // fully run; no OutAnimListener is called on this path.
        if (animation.getAnimatedFraction() == 1) {
            parent.setVisibility(View.GONE);
        }
    }
}

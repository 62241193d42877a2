/*
 * Click handler for a follow group already present in a layout. It forwards the click to an
 * optional listener, passing the group as argument, then fades the whole group from alpha 1 to 0
 * and hides it.
 */
package com.dallatia.eagleee.followanim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class FollowTopClickListener extends NoDoubleClickListener {
    private final FollowAnimUtils followAnimUtils;
    private final View.OnClickListener listener;
    private final ViewGroup group;
    private final int duration;

    public FollowTopClickListener(FollowAnimUtils followAnimUtils, View.OnClickListener listener, ViewGroup parent, int duration) {
        this.followAnimUtils = followAnimUtils;
        this.listener = listener;
        this.group = parent;
        this.duration = duration;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (listener != null) {
            listener.onClick(group);
        }
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.addUpdateListener(animation -> fadeOutGroupAlpha(group, animation));
        // duration comes from the caller, and FollowAnimUtils passes 250 ms.
        fadeOutAnimator.setDuration(duration);
        fadeOutAnimator.start();
    }

    public static void fadeOutGroupAlpha(ViewGroup parent, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        parent.setAlpha(alpha);
        // Only the final frame, at fraction 1, sets the group GONE, so it stays laid out while it
        // fades.
        if (animation.getAnimatedFraction() == 1) {
            parent.setVisibility(View.GONE);
        }
    }
}

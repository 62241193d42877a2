package com.dallatia.eagleee.bisns.helper;

import android.animation.ValueAnimator;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * Small helpers of the article page: the comment guide's entrance and a news track as text.
 */
public class BisnsHelper {

    /**
     * Shows the comment guide, fading it in as it rises into place; null when there is no view.
     */
    public static ValueAnimator showCmtGuide(View guideView) {
        // A null view gives no animation, so callers must handle a null return.
        if (guideView == null) {
            return null;
        }
        // The start offset is 12dp in pixels; at density 3 the guide starts 36px below its place.
        float rise = guideView.getResources().getDisplayMetrics().density * 12;
        // Alpha is zeroed before the view is made visible, so it never shows fully opaque for a
        // frame.
        guideView.setAlpha(0f);
        guideView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            guideView.setAlpha(value);
            // The offset shrinks as the value grows: at 0.5 and density 3 it is 18px, and at 1 it
            // is 0.
            guideView.setTranslationY((1f - value) * rise);
        });
        animator.start();
        // Returned so the caller can cancel the animation if the page goes away.
        return animator;
    }

    public static String getTrackString(JSONObject track) {
        // A null track gives null, not the text "null".
        return track != null ? track.toJSONString() : null;
    }
}

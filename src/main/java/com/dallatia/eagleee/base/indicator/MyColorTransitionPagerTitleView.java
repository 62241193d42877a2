package com.dallatia.eagleee.base.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Blends the text colour between normal and selected as the pager moves onto or off the tab.
 */
public class MyColorTransitionPagerTitleView extends MySimplePagerTitleView {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public MyColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // enterPercent 0 gives normalColor and 1 gives selectedColor; 0.5 is the halfway ARGB
        // blend.
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Leaving runs the other way: at 0 the text is still selectedColor, and at 1 it is back to
        // normalColor.
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }
}

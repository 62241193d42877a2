package com.dallatia.eagleee.base.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Blends the text colour between normal and selected as the pager moves onto or off the tab.
 */
public class MyColorTransitionPagerTitleView extends MySimplePagerTitleView {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public MyColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor((Integer) mEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        setTextColor((Integer) mEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }
}

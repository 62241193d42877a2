/*
 * Tab title that keeps the base class's colour transition but, by overriding onSelected and
 * onDeselected without calling super, also switches to the FontStyle_Black text appearance when
 * selected and FontStyle_Medium when deselected.
 */
package com.dallatia.eagleee.base.indicator;

import android.content.Context;

import com.dallatia.eagleee.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ColorTransitionTitleView extends ColorTransitionPagerTitleView {
    public ColorTransitionTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextAppearance(getContext(), R.style.FontStyle_Medium);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextAppearance(getContext(), R.style.FontStyle_Black);
    }
}

/*
 * A ViewPager type that adds nothing to RtlViewPager; both constructors pass straight through for
 * code and XML inflation.
 */
package com.dallatia.eagleee.base.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ViewPager (EagleTabLayout binds to it).
 */
public class EagleViewPager extends RtlViewPager {

    public EagleViewPager(Context context) {
        super(context);
    }

    public EagleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

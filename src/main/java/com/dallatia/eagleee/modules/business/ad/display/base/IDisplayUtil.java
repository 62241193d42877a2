/*
 * Base for per-network display helpers. The three-argument populate ignores the layout params and
 * delegates to the abstract two-argument form, so a subclass must implement only that one.
 */
package com.dallatia.eagleee.modules.business.ad.display.base;

import android.view.ViewGroup;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;

public abstract class IDisplayUtil {

    public boolean populateNativeAdView(IAdBean iAdBean, IAdViewBinder iAdViewBinder, final ViewGroup.LayoutParams layoutParams) {
        return populateNativeAdView(iAdBean, iAdViewBinder);
    }


    public abstract boolean populateNativeAdView(IAdBean iAdBean, IAdViewBinder iAdViewBinder);
}

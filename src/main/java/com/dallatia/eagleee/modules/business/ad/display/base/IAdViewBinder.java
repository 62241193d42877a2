/*
 * Contract a display helper uses to reach an ad's root view, its layout, its binding step and its
 * hide-ads control.
 */
package com.dallatia.eagleee.modules.business.ad.display.base;

import android.view.View;
import android.view.ViewGroup;

public abstract class IAdViewBinder {

    public abstract Object getView();

    public abstract ViewGroup getLayout();

    public abstract void bindView();

    public abstract View getHideAdsView();
}

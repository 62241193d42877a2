/*
 * Wraps an AdMob native ad view and its ID map. The AdMob display helper uses it to reach the
 * view, to run binding through GoogleAdsUtil and to find the hide-ads control.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.base.GoogleAdsUtil;

public class AdMobViewBinder extends IAdViewBinder {

    public View adView;
    public AdViewBinder adBinder;

    public AdMobViewBinder(AdViewBinder adBinder, NativeAdView view) {
        this.adBinder = adBinder;
        this.adView = view;
    }


    @Override
    public Object getView() {
        return adView;
    }

    @Override
    public ViewGroup getLayout() {
        // No separate layout is offered; callers must not expect one from this binder.
        return null;
    }

    @Override
    public void bindView() {
        // Binding is skipped when no ID map was given.
        if (adBinder != null) {
            GoogleAdsUtil.BindView(adBinder);
        }
    }

    @Override
    public View getHideAdsView() {
        // Yields null when the layout has no tv_hide_ads; the display helper checks for that.
        return adView.findViewById(R.id.tv_hide_ads);
    }
}

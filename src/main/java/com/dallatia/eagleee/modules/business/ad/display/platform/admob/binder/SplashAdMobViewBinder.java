/*
 * Splash-screen form of the AdMob binder. It also holds the skip label, a splash listener and a
 * call-to-action ID. The AdMob display helper reads the label and the listener while it runs the
 * skip countdown.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.util.OnSplashAdListener;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.base.GoogleAdsUtil;

public class SplashAdMobViewBinder extends IAdViewBinder {

    public View adView;
    public AdViewBinder adBinder;
    /**
     * Must be set through setSkipTextView before a splash ad is populated, since the countdown
     * writes to it without a null check.
     */
    public TextView skipTextView;
    public int callToActionView;
    /**
     * May be null; every caller in the display helper checks it before use.
     */
    public OnSplashAdListener onSplashAdListener;

    public SplashAdMobViewBinder(AdViewBinder adBinder, View view) {
        this.adBinder = adBinder;
        this.adView = view;
    }


    @Override
    public Object getView() {
        return adView;
    }

    @Override
    public ViewGroup getLayout() {
        // As with the plain AdMob binder, no separate layout is offered.
        return null;
    }

    @Override
    public void bindView() {
        if (adBinder != null) {
            GoogleAdsUtil.BindView(adBinder);
        }
    }


    public OnSplashAdListener getOnSplashAdListener() {
        return onSplashAdListener;
    }

    public void setOnSplashAdListener(OnSplashAdListener onSplashAdListener) {
        this.onSplashAdListener = onSplashAdListener;
    }

    public TextView getAdSkipTv() {
        return skipTextView;
    }

    public void setSkipTextView(TextView skipTextView) {
        this.skipTextView = skipTextView;
    }

    /**
     * Only stores the ID.
     */
    public void setCallToActionViewId(int callToActionView) {
        this.callToActionView = callToActionView;
    }

    @Override
    public View getHideAdsView() {
        // Yields null when the layout has no tv_hide_ads.
        return adView.findViewById(R.id.tv_hide_ads);
    }
}

/*
 * Connects a binder's layout to AdMob's NativeAdView, then fills that view from a NativeAd.
 * BindView has to run first, because populateNativeAdView reads the asset views back from the
 * NativeAdView. Any asset not registered there is skipped.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform.admob.base;

import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class GoogleAdsUtil {

    /**
     * Registers the binder's views (looked up from its root view) as the parts of its NativeAdView.
     */
    public static void BindView(AdViewBinder binder) {
        // Without a root view nothing can be looked up, so no asset views are registered.
        if (binder.view == null) {
            return;
        }
        NativeAdView adView = (NativeAdView) find(binder.view, binder.adViewId);
        if (adView == null) {
            return;
        }
        // An id of 0 in the binder leaves that asset unset, since find returns null for it.
        adView.setMediaView((MediaView) find(binder.view, binder.mediaViewId));
        adView.setHeadlineView(find(binder.view, binder.headlineId));
        adView.setBodyView(find(binder.view, binder.bodyId));
        adView.setCallToActionView(find(binder.view, binder.callToActionId));
        adView.setIconView(find(binder.view, binder.iconId));
        adView.setPriceView(find(binder.view, binder.priceId));
        adView.setStarRatingView(find(binder.view, binder.starsId));
        adView.setStoreView(find(binder.view, binder.storeId));
        adView.setAdvertiserView(find(binder.view, binder.advertiserId));
    }

    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        setText(adView.getHeadlineView(), nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        setText(adView.getStoreView(), nativeAd.getStore());
        if (adView.getMediaView() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // The ad is handed to the view last, after its asset views are filled.
        adView.setNativeAd(nativeAd);
    }

    private static View find(View root, int id) {
        // Id 0 means the binder has no view for that asset.
        return id == 0 ? null : root.findViewById(id);
    }

    private static void setText(View view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            // A missing asset hides its view, but INVISIBLE keeps the space, so the layout does
            // not shift.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            // A view that is not a TextView is only made visible; its content is left alone.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }
}

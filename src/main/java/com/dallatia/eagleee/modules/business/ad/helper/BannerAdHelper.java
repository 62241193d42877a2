/*
 * Shows a module's cached native ad as a banner inside a page's container. loadBannerAd inflates a
 * native layout, binds it and stores the ad bean in the container's tag. The pause, resume and
 * destroy calls read the ad back from that tag, so they only act after a successful load. A new
 * load destroys the previous ad first, so one container holds at most one ad.
 */
package com.dallatia.eagleee.modules.business.ad.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a module's cached native ad as a banner in a page's container; the container stays hidden
 * while there is no ad.
 */
public class BannerAdHelper {

    /**
     * Volatile so getInstance's double-checked locking never returns a half-built helper.
     */
    private static volatile BannerAdHelper sInstance;

    public static BannerAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (BannerAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new BannerAdHelper();
                }
            }
        }
        return sInstance;
    }

    public void loadBannerAd(Activity activity, ADModule adModule, ViewGroup container) {
        // No ad is taken from the pool for a finishing activity or a missing container, so none is
        // wasted.
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        // Takes the ad out of the pool, so each load uses up one cached ad. Only ADMOB ads can be
        // drawn by this layout.
        IAdBean adBean = AdManager.getInstance().obtainAdBeanSync(adModule, true);
        if (adBean == null || adBean.isEmpty() || adBean.getAdChannel() != AdChannel.ADMOB) {
            // Keeps an ad already shown; with none the container stays hidden.
            if (container.getChildCount() == 0) {
                container.setVisibility(View.GONE);
            }
            return;
        }
        // The old NativeAd is destroyed and its view removed before the new one goes in.
        onBannerAdDestroy(container);
        // Not attached on inflate; it is added only after binding and populating.
        View adRoot = LayoutInflater.from(activity).inflate(R.layout.ad_banner_native, container, false);
        AdViewBinder adViewBinder = new AdViewBinder.Builder(adRoot)
                .adViewId(R.id.ad_view)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .build();
        // The layout's root must be a NativeAdView, or this cast fails.
        IAdViewBinder binder = new AdMobViewBinder(adViewBinder, (NativeAdView) adRoot);
        binder.bindView();
        AdManager.getInstance().populateAdView(adBean, binder, adBean.getAdChannel());
        container.addView(adRoot);
        // The tag is what nativeAdOf reads for later pause, resume and destroy calls.
        container.setTag(R.id.ad_banner_bean, adBean);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call on an empty container: with no tagged ad only the tag and views are cleared.
     */
    public void onBannerAdDestroy(ViewGroup container) {
        NativeAd nativeAd = nativeAdOf(container);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        container.setTag(R.id.ad_banner_bean, null);
        container.removeAllViews();
    }

    /**
     * Only video ads are affected; the player is paused while the page is in the background.
     */
    public void onBannerAdPause(ViewGroup container) {
        NativeAd nativeAd = nativeAdOf(container);
        if (nativeAd != null && nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().pause();
        }
    }

    /**
     * Resumes the video that onBannerAdPause paused.
     */
    public void onBannerAdResume(ViewGroup container) {
        NativeAd nativeAd = nativeAdOf(container);
        if (nativeAd != null && nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().play();
        }
    }

    /**
     * Gives null unless the tag holds an IAdBean wrapping a NativeAd.
     */
    private static NativeAd nativeAdOf(ViewGroup container) {
        Object adBean = container.getTag(R.id.ad_banner_bean);
        return adBean instanceof IAdBean && ((IAdBean) adBean).getAdBean() instanceof NativeAd
                ? (NativeAd) ((IAdBean) adBean).getAdBean() : null;
    }
}

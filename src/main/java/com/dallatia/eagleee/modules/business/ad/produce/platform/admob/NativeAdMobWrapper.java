/*
 * Loads AdMob native ads for one module and reports each arrival to the load listener. Every load
 * call first re-reads the slot id and rebuilds the AdLoader. waitingAds then holds how many ads
 * are still expected. The native-ad callback counts it down and signals completion once it reaches
 * zero, while load errors go straight to the listener's failure callback.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform.admob;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.velvirio.core.app.AppModule;

/**
 * Loads AdMob native ads for one module, with the module's AdMob slot id from the config.
 */
public class NativeAdMobWrapper extends AdMobWrapper {

    /**
     * Set when a splash ad ran out its countdown and the app moved on.
     */
    public static boolean isAdJump;

    /**
     * Ads still expected from the current request; each loadAds call resets it, so a new request
     * restarts the count.
     */
    private int waitingAds;

    public NativeAdMobWrapper(ADModule adModule) {
        super(adModule);
    }

    @Override
    public void initAdLoader() {
        mAdUnitId = AdConfigManager.getInstance().obtainSlotId(mAdModule, AdChannel.ADMOB);
        // When the module has no slot id there is no loader, and loadAds treats that as a request
        // that could not start.
        mAdLoader = mAdUnitId == null ? null : new AdLoader.Builder(AppModule.provideAppContext(), mAdUnitId)
                .forNativeAd(nativeAd -> {
                    if (mOnAdLoadListener != null) {
                        mOnAdLoadListener.onAdLoaded(mAdModule, new AdBean(mAdModule, AdChannel.ADMOB, nativeAd));
                        // For a request of 3 ads the count goes 2, 1, 0, and only the third
                        // arrival calls onAdLoadComplete; the <= also catches arrivals past zero.
                        if (--waitingAds <= 0) {
                            mOnAdLoadListener.onAdLoadComplete(mAdModule);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (mOnAdLoadListener != null) {
                            mOnAdLoadListener.onAdLoadFailed(mAdModule);
                        }
                    }
                })
                .build();
    }

    @Override
    public boolean loadAd(AdReqScene reqScene) {
        // loadAds returns false without telling the listener, so the single-ad path adds the
        // failure callback itself.
        boolean started = loadAds(1, reqScene);
        if (!started && mOnAdLoadListener != null) {
            mOnAdLoadListener.onAdLoadFailed(mAdModule);
        }
        return started;
    }

    @Override
    public boolean loadAds(int count, AdReqScene reqScene) {
        initAdLoader();
        if (mAdLoader == null) {
            return false;
        }
        waitingAds = count;
        if (mOnAdLoadListener != null) {
            mOnAdLoadListener.onAdLoadPrepared(mAdModule);
        }
        // A count of 0 or less also goes through the single-ad call, and waitingAds then reaches
        // zero or below at the first arrival.
        if (count > 1) {
            mAdLoader.loadAds(new AdRequest.Builder().build(), count);
        } else {
            mAdLoader.loadAd(new AdRequest.Builder().build());
        }
        return true;
    }
}

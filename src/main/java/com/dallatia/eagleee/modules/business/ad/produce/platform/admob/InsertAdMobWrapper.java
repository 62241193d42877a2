package com.dallatia.eagleee.modules.business.ad.produce.platform.admob;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvirio.core.app.AppModule;

/**
 * Loads AdMob interstitials for one module, with the module's AdMob slot id from the config;
 * {@link #request} is the one step that depends on the kind of full-screen ad.
 */
public class InsertAdMobWrapper extends AdMobWrapper {

    public InsertAdMobWrapper(ADModule adModule) {
        super(adModule);
    }

    @Override
    public void initAdLoader() {
        // The slot id is read again on every load, so a new config applies at the next load.
        mAdUnitId = AdConfigManager.getInstance().obtainSlotId(mAdModule, AdChannel.ADMOB);
    }

    @Override
    public boolean loadAd(AdReqScene reqScene) {
        initAdLoader();
        // The module has no AdMob slot. Failure is reported at once, nothing is requested, and
        // prepared is never sent.
        if (mAdUnitId == null) {
            if (mOnAdLoadListener != null) {
                mOnAdLoadListener.onAdLoadFailed(mAdModule);
            }
            return false;
        }
        if (mOnAdLoadListener != null) {
            // Prepared is sent before the request starts, so it comes before the loaded or failed
            // callback.
            mOnAdLoadListener.onAdLoadPrepared(mAdModule);
        }
        request(new AdRequest.Builder().build());
        return true;
    }

    /**
     * One full-screen ad is loaded at a time.
     */
    @Override
    public boolean loadAds(int count, AdReqScene reqScene) {
        // The count is ignored: loadAds(n) loads a single ad.
        return loadAd(reqScene);
    }

    /**
     * Subclasses override only this to load another full-screen format. The slot id and the result
     * handling stay shared.
     */
    protected void request(AdRequest adRequest) {
        InterstitialAd.load(AppModule.provideAppContext(), mAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                onLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The load error is dropped, and the listener only hears of a failure.
                onLoaded(null);
            }
        });
    }

    /**
     * Hands the loaded ad, or a failure when it is null, to the listener.
     */
    protected void onLoaded(Object ad) {
        // With no listener the result is discarded.
        if (mOnAdLoadListener == null) {
            return;
        }
        if (ad == null) {
            mOnAdLoadListener.onAdLoadFailed(mAdModule);
        } else {
            mOnAdLoadListener.onAdLoaded(mAdModule, new AdBean(mAdModule, AdChannel.ADMOB, ad));
            // Complete follows at once, since only one ad was awaited.
            mOnAdLoadListener.onAdLoadComplete(mAdModule);
        }
    }
}

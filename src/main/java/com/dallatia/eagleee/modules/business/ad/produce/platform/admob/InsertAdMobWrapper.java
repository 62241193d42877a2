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
 * Loads AdMob interstitials for one module, with the module's AdMob slot id from the config.
 */
public class InsertAdMobWrapper extends AdMobWrapper {

    public InsertAdMobWrapper(ADModule adModule) {
        super(adModule);
    }

    @Override
    public void initAdLoader() {
        mAdUnitId = AdConfigManager.getInstance().obtainSlotId(mAdModule, AdChannel.ADMOB);
    }

    @Override
    public boolean loadAd(AdReqScene reqScene) {
        initAdLoader();
        if (mAdUnitId == null) {
            if (mOnAdLoadListener != null) {
                mOnAdLoadListener.onAdLoadFailed(mAdModule);
            }
            return false;
        }
        if (mOnAdLoadListener != null) {
            mOnAdLoadListener.onAdLoadPrepared(mAdModule);
        }
        InterstitialAd.load(AppModule.provideAppContext(), mAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (mOnAdLoadListener != null) {
                    mOnAdLoadListener.onAdLoaded(mAdModule, new AdBean(mAdModule, AdChannel.ADMOB, ad));
                    mOnAdLoadListener.onAdLoadComplete(mAdModule);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (mOnAdLoadListener != null) {
                    mOnAdLoadListener.onAdLoadFailed(mAdModule);
                }
            }
        });
        return true;
    }

    /**
     * One full-screen ad is loaded at a time.
     */
    @Override
    public boolean loadAds(int count, AdReqScene reqScene) {
        return loadAd(reqScene);
    }
}

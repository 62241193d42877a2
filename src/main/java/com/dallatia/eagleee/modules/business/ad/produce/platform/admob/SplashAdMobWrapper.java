/*
 * Loads an AdMob app-open ad for the splash module. It reuses the interstitial wrapper's slot
 * lookup, listener callbacks and AdBean wrapping; only the request step differs.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform.admob;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velvirio.core.app.AppModule;

/**
 * Loads the AdMob app-open ad shown at start, with the module's AdMob slot id from the config.
 */
public class SplashAdMobWrapper extends InsertAdMobWrapper {

    public SplashAdMobWrapper(ADModule adModule) {
        super(adModule);
    }

    @Override
    protected void request(AdRequest adRequest) {
        // Both outcomes go through onLoaded, where a null ad is reported as a load failure instead
        // of a loaded ad.
        AppOpenAd.load(AppModule.provideAppContext(), mAdUnitId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                onLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                onLoaded(null);
            }
        });
    }
}

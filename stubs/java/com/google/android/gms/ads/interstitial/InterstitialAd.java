// Stands in for Google Mobile Ads' InterstitialAd (play-services-ads, not served): loading ends in
// a "no fill" error on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        NoFill.post(callback);
    }

    public abstract void show(Activity activity);
}

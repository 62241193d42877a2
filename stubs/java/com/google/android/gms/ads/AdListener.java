// Stands in for Google Mobile Ads' AdListener (play-services-ads, not served).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

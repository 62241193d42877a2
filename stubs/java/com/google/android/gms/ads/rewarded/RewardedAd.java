// Stands in for Google Mobile Ads' RewardedAd (play-services-ads, not served): nothing loads one
// here (every request ends in "no fill"), so it is only a type to show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}

// Stands in for Google Mobile Ads' RewardItem (play-services-ads, not served): the reward a
// rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

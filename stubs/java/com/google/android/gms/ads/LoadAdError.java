// Stands in for Google Mobile Ads' LoadAdError (play-services-ads, not served): the "no fill" error
// that every request of the stand-in ends in.
package com.google.android.gms.ads;

public class LoadAdError {
}

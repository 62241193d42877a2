// Part of the Google Mobile Ads stand-in (play-services-ads, not served): every request ends, on
// the main thread, in a "no fill" error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class NoFill {

    public static void post(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error()));
    }

    static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}

// Stands in for Google Mobile Ads' MobileAds (play-services-ads, not served): initialising
// finishes at once; registering a WebView does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void registerWebView(WebView webView) {
    }
}

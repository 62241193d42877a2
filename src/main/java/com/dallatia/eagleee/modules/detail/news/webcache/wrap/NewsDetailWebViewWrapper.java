package com.dallatia.eagleee.modules.detail.news.webcache.wrap;

import android.content.Context;
import android.webkit.WebView;

import com.dallatia.eagleee.modules.detail.news.webcache.cachesetting.CacheSettingHelper;

/**
 * One pooled news WebView. The WebView is made on first use, which must be on the main thread.
 */
public class NewsDetailWebViewWrapper {

    private final Context mContext;
    private WebView mWebView;

    public NewsDetailWebViewWrapper(Context context) {
        mContext = context;
    }

    public WebView getWebView() {
        if (mWebView == null) {
            mWebView = new WebView(mContext);
            mWebView.getSettings().setJavaScriptEnabled(true);
            CacheSettingHelper.setWebViewCacheParams(mWebView.getSettings());
        }
        return mWebView;
    }
}

package com.dallatia.eagleee.modules.detail.news.webcache;

import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallatia.eagleee.modules.detail.news.webcache.listener.OnPagePreloadListener;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.velvirio.core.app.AppModule;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pool of news WebViews that load pages ahead of the reader.
 */
public class WebViewCacheManager {

    private static final int MAX_FRONT_WRAPPERS = 2;

    private static volatile WebViewCacheManager sInstance;

    private final List<NewsDetailWebViewWrapper> mIdleWrappers = new ArrayList<>();
    private int mCreatedCount;

    public static WebViewCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (WebViewCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new WebViewCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * An idle wrapper, a new one while fewer than MAX_FRONT_WRAPPERS exist, or null while all are
     * busy.
     */
    public synchronized NewsDetailWebViewWrapper obtainIdleFrontWebWrapper() {
        if (!mIdleWrappers.isEmpty()) {
            return mIdleWrappers.remove(0);
        }
        if (mCreatedCount < MAX_FRONT_WRAPPERS) {
            mCreatedCount++;
            return new NewsDetailWebViewWrapper(AppModule.provideAppContext());
        }
        return null;
    }

    public synchronized void recoverIdleWebWrapper(NewsDetailWebViewWrapper wrapper) {
        if (wrapper != null && !mIdleWrappers.contains(wrapper)) {
            mIdleWrappers.add(wrapper);
        }
    }

    /**
     * Loads url in the wrapper (on the main thread) and reports its progress to the listener. The
     * url is the preload's key.
     */
    public String preload(NewsDetailWebViewWrapper wrapper, final String url, final OnPagePreloadListener listener) {
        WebView webView = wrapper.getWebView();
        webView.setWebViewClient(new WebViewClient() {
            private boolean mFailed;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && !mFailed) {
                    mFailed = true;
                    listener.onPageLoadError(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                if (!mFailed) {
                    listener.onPageLoadFinished(url);
                    listener.onPageFirstScreenLoaded(url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.onPageLoadProgress(url, newProgress);
            }
        });
        webView.loadUrl(url);
        return url;
    }
}

package com.dallatia.eagleee.modules.detail.news.webcache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.modules.detail.news.webcache.entity.LoadResult;
import com.dallatia.eagleee.modules.detail.news.webcache.entity.LoadStatus;
import com.dallatia.eagleee.modules.detail.news.webcache.listener.OnPagePreloadListener;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.dallatia.eagleee.modules.global.js.NewsDetailJsListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.link.LinkBuilder;
import com.velvirio.kernel.model.BaseNewsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small pool of news WebViews that load pages ahead of the reader, and the backend WebViews of
 * the open detail pages: their load results (one LiveData for all, by url) and the one detail
 * page that the article scripts talk to.
 */
public class WebViewCacheManager {

    /**
     * At most two front wrappers are ever created. createdCount never goes down, and only
     * recoverIdleWebWrapper hands a wrapper back for reuse.
     */
    private static final int MAX_FRONT_WRAPPERS = 2;

    private static volatile WebViewCacheManager sInstance;

    private final List<NewsDetailWebViewWrapper> idleWrappers = new ArrayList<>();
    private int createdCount;
    /**
     * One LiveData for every backend page, so observers have to check the url of each LoadResult.
     */
    private final MutableLiveData<LoadResult> loadResultLiveData = new MutableLiveData<>();
    private final Map<String, LoadStatus> loadStatuses = new ConcurrentHashMap<>();
    /**
     * One listener at a time; binding another replaces it.
     */
    private NewsDetailJsListener detailJsListener;
    private String jsAuthorStatusMethod;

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
        if (!idleWrappers.isEmpty()) {
            // The wrapper that has been idle longest goes out first.
            return idleWrappers.remove(0);
        }
        if (createdCount < MAX_FRONT_WRAPPERS) {
            createdCount++;
            // The application context lets a pooled wrapper outlive any screen.
            return new NewsDetailWebViewWrapper(AppModule.provideAppContext());
        }
        return null;
    }

    public synchronized void recoverIdleWebWrapper(NewsDetailWebViewWrapper wrapper) {
        // The contains check keeps one wrapper from being listed twice and handed out to two
        // callers.
        if (wrapper != null && !idleWrappers.contains(wrapper)) {
            idleWrappers.add(wrapper);
        }
    }

    /**
     * Loads url in the wrapper (on the main thread) and reports its progress to the listener. The
     * url is the preload's key.
     */
    public String preload(NewsDetailWebViewWrapper wrapper, final String url, final OnPagePreloadListener listener) {
        WebView webView = wrapper.getWebView();
        webView.setWebViewClient(new WebViewClient() {
            // One flag per preload call. Errors of subresources are ignored, and only the first
            // main-frame error is reported.
            private boolean failed;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && !failed) {
                    failed = true;
                    listener.onPageLoadError(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                // WebView also calls onPageFinished after a failed load, so a failed page is never
                // reported as finished.
                if (!failed) {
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
        // The url is returned as the key that the listener's callbacks carry.
        return url;
    }

    /**
     * A new WebView for a detail page of the activity, whose loads are reported to
     * getLoadResultLiveData and whose in-app links open their screens.
     */
    public NewsDetailWebViewWrapper gainBackendWebView(Activity activity) {
        NewsDetailWebViewWrapper wrapper = new NewsDetailWebViewWrapper(activity);
        wrapper.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keyed by the wrapper's load url rather than the url argument, so the key matches
                // getBackendLoadUrl and needShowLoading.
                report(wrapper.getLoadUrl(), LoadStatus.LOADING);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    wrapper.setErrorCode(error.getErrorCode());
                    report(wrapper.getLoadUrl(), LoadStatus.LOAD_ERROR);
                    // A failed page is not the wrapper's page: asking for it again loads it again.
                    loadStatuses.remove(wrapper.getLoadUrl());
                    wrapper.clearLoadUrl();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A non-zero error code means a main-frame error already reported LOAD_ERROR, and
                // onPageFinished follows errors too.
                if (wrapper.getErrorCode() == 0) {
                    report(wrapper.getLoadUrl(), LoadStatus.LOADED);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // Only pocketnews links open in-app screens; every other url loads in the WebView
                // itself.
                if (!"pocketnews".equals(uri.getScheme())) {
                    return false;
                }
                if (wrapper.getInnerJumpListener() != null) {
                    wrapper.getInnerJumpListener().onInnerJump(uri);
                }
                try {
                    activity.startActivity(LinkBuilder.buildIntent(uri));
                } catch (ActivityNotFoundException e) {
                    // A link of a screen this app doesn't have.
                }
                // True even when no screen opens, so the WebView never tries to load a pocketnews
                // url.
                return true;
            }
        });
        return wrapper;
    }

    private void report(String url, LoadStatus status) {
        // Reports for a wrapper whose load url was cleared are dropped.
        if (url == null) {
            return;
        }
        loadStatuses.put(url, status);
        // setValue must run on the main thread; the WebView client callbacks and bindUrl's callers
        // have to run there.
        loadResultLiveData.setValue(new LoadResult(url, status));
    }

    /** The url (or HTML base) that the wrapper last loaded. */
    public String getBackendLoadUrl(NewsDetailWebViewWrapper wrapper) {
        return wrapper != null ? wrapper.getLoadUrl() : null;
    }

    public void destroyWebViewWrapper(NewsDetailWebViewWrapper wrapper) {
        WebView webView = wrapper.getWebView();
        // Detached from its parent before destroy.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Forgetting the status makes needShowLoading true for this url again.
        if (wrapper.getLoadUrl() != null) {
            loadStatuses.remove(wrapper.getLoadUrl());
        }
        webView.destroy();
    }

    public void load(NewsDetailWebViewWrapper wrapper, BaseNewsInfo newsInfo) {
        // genLoadUrl gives null for an article without an address.
        wrapper.loadUrl(NewsDetailWebViewWrapper.LOAD_URL, genLoadUrl(newsInfo.newsDetailInfo.address), null);
    }

    public void loadOffline(NewsDetailWebViewWrapper wrapper, BaseNewsInfo newsInfo, String html) {
        wrapper.loadUrl(NewsDetailWebViewWrapper.LOAD_HTML, null, html);
    }

    /** The url to load for an article's address; null without one. */
    public String genLoadUrl(String address) {
        return TextUtils.isEmpty(address) ? null : address;
    }

    /** True unless the page at url has already loaded. */
    public boolean needShowLoading(String url) {
        // Shows loading for a null url, an unknown url, or any status but LOADED.
        return url == null || loadStatuses.get(url) != LoadStatus.LOADED;
    }

    public LiveData<LoadResult> getLoadResultLiveData() {
        return loadResultLiveData;
    }

    /** Tells the listeners again where the page at url stands, for an observer that came late. */
    public void bindUrl(String url) {
        LoadStatus status = url != null ? loadStatuses.get(url) : null;
        if (status != null) {
            loadResultLiveData.setValue(new LoadResult(url, status));
        }
    }

    /** The article page's function that takes the author's follow state; null until it asks. */
    public String getJsAuthorStatusMethod() {
        return jsAuthorStatusMethod;
    }

    public void setJsAuthorStatusMethod(String method) {
        jsAuthorStatusMethod = method;
    }

    public void bindDetailJsListener(NewsDetailJsListener listener) {
        detailJsListener = listener;
    }

    public NewsDetailJsListener getDetailJsListener() {
        return detailJsListener;
    }

    public void unBindDetailJsListener() {
        detailJsListener = null;
    }
}

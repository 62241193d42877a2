/*
 * Hosts a WebView that is created in code rather than declared in XML. onCreateView inflates the
 * layout from getLayoutRes and finds the container. onViewCreated then calls initViews, which
 * creates the WebView, attaches it and runs initWebView to apply settings. Subclasses can change
 * the layout, the settings and the file-URL access flag by overriding those hooks. onDestroyView
 * detaches and destroys the WebView and nulls both fields. A back press first walks the WebView's
 * history.
 */
package com.dallatia.eagleee.base.hybird;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.base.view.progressview.IProgressView;
import com.dallatia.eagleee.modules.detail.news.webcache.cachesetting.CacheSettingHelper;

/**
 * Description: 公共的hybird fragment
 */
public class BaseHybirdFragment extends BaseFragment implements IProgressView {
    public static final String TAG = "BaseHybirdFragment";

    /**
     * Null before onViewCreated and after onDestroyView. loadUrl and loadDataWithBaseURL ignore
     * calls made outside that window.
     */
    protected WebView mWebView;
    protected LinearLayout mWebViewContainer;
    protected View mRootView;

    /**
     * JavaScript bridge name. onDestroyView removes the interface by this same name, so a bridge
     * registered under another name would stay attached.
     */
    public static final String ANDROID_METHOD = "AndroidMethod";

    public void initViews() {
        // Precondition: onCreateView must already have set mWebViewContainer, so a layout from
        // getLayoutRes has to contain webview_container.
        mWebView = new WebView(getContext());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // MATCH_PARENT in both directions makes the WebView fill the container.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebViewContainer.addView(mWebView, linearParams);
        mWebView.requestFocus();
        initWebView();
    }

    /**
     * Read once in initWebView, so an override must return its value before the view is created.
     * The default false keeps the setting off.
     */
    public boolean isAllowUniversalAccessFromFileURLs() {
        return false;
    }

    public void initWebView() {
        // setAcceptThirdPartyCookies exists only from API 21, so it is applied on those versions
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Media may autoplay. The wide viewport together with overview mode scales pages to fit
        // the screen width.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        CacheSettingHelper.setWebViewCacheParams(webSettings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http sub-resources load inside https pages. The mode constant also needs API
            // 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAllowUniversalAccessFromFileURLs(isAllowUniversalAccessFromFileURLs());
        WebView.setWebContentsDebuggingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registers the WebView with the Mobile Ads SDK, on API 21 and up only.
            MobileAds.registerWebView(mWebView);
        }
    }

    public void loadUrl(String url) {
        // A null or empty URL is ignored rather than passed to the WebView.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        mWebViewContainer = mRootView.findViewById(R.id.webview_container);
        return mRootView;
    }

    @Override
    public void onDestroyView() {

        // The container is emptied first so the WebView is detached from the hierarchy before it
        // is destroyed.
        if (mWebViewContainer != null) {
            mWebViewContainer.removeAllViews();
            mWebViewContainer = null;
        }
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(ANDROID_METHOD);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            // Loading a blank document, then stopping, replaces the current page before the data
            // is cleared and destroy is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.stopLoading();
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        // super runs last, after both fields are nulled.
        super.onDestroyView();
    }

    public int getLayoutRes() {
        return R.layout.base_hybrid_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void hideProgressView() {

    }

    @Override
    public boolean onFragmentBackPressed() {
        // Consumes the back press while the WebView has history. Only when it cannot go back does
        // the base handling run.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onFragmentBackPressed();
    }
}

/*
 * Moves a web page's full-screen video view into the activity's content area and hides the
 * WebView. On hide it reverses this and tells the page through the callback it was given. It holds
 * one custom view at a time, and the callback kept at show is the one called at hide.
 */
package com.dallatia.eagleee.base.hybird;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen (HTML5) video over the activity, and puts the page back on hide.
 */
public class VideoImpl {

    private final WebView mWebView;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public VideoImpl(WebView webView) {
        mWebView = webView;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        ViewGroup content = getContentView();
        // A second view while one is already showing, or a WebView that is not inside an activity,
        // is declined at once, so the page is not left waiting.
        if (customView != null || content == null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setVisibility(View.GONE);
    }

    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) customView.getParent()).removeView(customView);
        customView = null;
        mWebView.setVisibility(View.VISIBLE);
        callback.onCustomViewHidden();
        callback = null;
    }

    private ViewGroup getContentView() {
        Context context = mWebView.getContext();
        // Unwraps context wrappers until an activity is found. A context that is neither a wrapper
        // nor an activity ends the loop and yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
    }
}

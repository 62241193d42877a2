package com.dallatia.eagleee.modules.detail.news.webcache.wrap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.modules.detail.news.webcache.WebViewCacheManager;
import com.dallatia.eagleee.modules.detail.news.webcache.cachesetting.CacheSettingHelper;
import com.dallatia.eagleee.modules.detail.news.widget.nest.NestedScrollingWebView;
import com.dallatia.eagleee.modules.detail.text.offlinereading.webview.WebviewUtil;
import com.dallatia.eagleee.modules.detail.util.ViewCaptureBitmapUtil;
import com.dallatia.eagleee.modules.global.js.NewsDetailJsListener;
import com.dallatia.eagleee.modules.global.js.capture.callback.CaptureCallback;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.kernel.model.BaseAuthorInfo;

import java.io.File;

/**
 * One pooled news WebView. The WebView is made on first use, which must be on the main thread.
 * The page's scripts reach the detail screen through the "eagleee" object, whose calls go to the
 * listener bound in WebViewCacheManager.
 */
public class NewsDetailWebViewWrapper {

    /** Load types: the article's address, its original page, or HTML made on the device. */
    public static final int LOAD_URL = 1;
    public static final int LOAD_ORIGINAL = 2;
    public static final int LOAD_HTML = 4;

    private final Context mContext;
    private NestedScrollingWebView mWebView;
    /**
     * JsBridge calls arrive on a thread other than the main one, so calls that reach the detail
     * screen are posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String loadUrl;
    private int loadMode;
    private int errorCode;
    private InnerJumpListener innerJumpListener;

    public NewsDetailWebViewWrapper(Context context) {
        mContext = context;
    }

    public NestedScrollingWebView getWebView() {
        if (mWebView == null) {
            mWebView = new NestedScrollingWebView(mContext);
            mWebView.getSettings().setJavaScriptEnabled(true);
            CacheSettingHelper.setWebViewCacheParams(mWebView.getSettings());
            // Page scripts find these functions under the name "eagleee", so the name must match
            // what the pages call.
            mWebView.addJavascriptInterface(new JsBridge(), "eagleee");
        }
        return mWebView;
    }

    /**
     * Loads the url (types 1 and 2) or the HTML content (type 4, based in the offline files'
     * folder); the page's load results are reported under the url it was given.
     */
    public void loadUrl(int loadType, String url, String content) {
        loadMode = loadType;
        // Cleared on each load so a failure of the previous page is not reported for this one.
        errorCode = 0;
        if (loadType == LOAD_HTML) {
            // The base ends in a slash so relative paths in the HTML resolve to files in the
            // offline folder. This base, not a real address, becomes the url that load results are
            // reported under.
            loadUrl = "file://" + WebviewUtil.getWritePath(mContext) + "/";
            getWebView().loadDataWithBaseURL(loadUrl, content, "text/html", "utf-8", null);
        } else {
            loadUrl = url;
            getWebView().loadUrl(url);
        }
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void clearLoadUrl() {
        loadUrl = null;
    }

    public int getLoadMode() {
        return loadMode;
    }

    /** The WebView's error code of the last failed load, 0 when it has not failed. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Calls the page's function with the JSON argument (none when empty). */
    public void doJavaScriptMethod(String method, String json) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        // The JSON is inserted as script text, not as a string: method "foo" with {"a":1} runs
        // foo({"a":1}), and with no JSON runs foo().
        getWebView().evaluateJavascript(method + "(" + (TextUtils.isEmpty(json) ? "" : json) + ")", null);
    }

    /** Asks the page to do method with the JSON argument and to answer through its callback. */
    public void doAppCallH5(String method, String json, String callback) {
        // method and callback become quoted string literals, and the JSON goes in raw or as null;
        // for example appCallH5("share",null,"cb").
        getWebView().evaluateJavascript("appCallH5(" + JSON.toJSONString(method) + ","
                + (TextUtils.isEmpty(json) ? "null" : json) + "," + JSON.toJSONString(callback) + ")", null);
    }

    public void showRecommendFollowAnim() {
        doJavaScriptMethod("showRecommendFollowAnim", "");
    }

    /** Draws the whole article into a JPEG in the cache folder. */
    public void capturePage(CaptureCallback callback) {
        Bitmap bitmap = null;
        try {
            bitmap = ViewCaptureBitmapUtil.captureWebBitmap(getWebView());
        } catch (RuntimeException e) {
            // A page with no size yet cannot be drawn.
        }
        // A capture that threw or produced nothing reports failure with no path.
        if (bitmap == null) {
            callback.onCaptureCallback(false, null);
            return;
        }
        File dir = new File(mContext.getCacheDir(), "capture");
        // The result of mkdirs is not checked. If nothing could be written, the file's length is 0
        // and the capture reports failure below.
        dir.mkdirs();
        // The name comes from the clock in milliseconds, so two captures in the same millisecond
        // share one file.
        String name = "news_" + System.currentTimeMillis() + ".jpg";
        ViewCaptureBitmapUtil.saveBitmapLocal(dir.getPath(), name, bitmap);
        File file = new File(dir, name);
        callback.onCaptureCallback(file.length() > 0, file.getPath());
    }

    /** The article's text size: the percentage the reader picked in the font size popup. */
    public void setWebViewTextZoom() {
        // 100 is used until the reader picks a size.
        getWebView().getSettings().setTextZoom(SPManager.getIntValue("eagle_SharedPreferences_file", "font_size", 100));
    }

    public void setInnerJumpListener(InnerJumpListener innerJumpListener) {
        this.innerJumpListener = innerJumpListener;
    }

    public InnerJumpListener getInnerJumpListener() {
        return innerJumpListener;
    }

    /** A link of the page that opens a screen of the app. */
    public interface InnerJumpListener {

        void onInnerJump(Uri uri);
    }

    /**
     * Looked up on every call, so the calls go to whichever detail page is bound at that moment,
     * or nowhere when none is.
     */
    private NewsDetailJsListener listener() {
        return WebViewCacheManager.getInstance().getDetailJsListener();
    }

    /** Runs a script's call on the main thread, when a detail page listens. */
    private void onMain(ListenerCall call) {
        // The listener is read when the posted task runs, not when the script made the call.
        mainHandler.post(() -> {
            NewsDetailJsListener listener = listener();
            if (listener != null) {
                call.run(listener);
            }
        });
    }

    private interface ListenerCall {
        void run(NewsDetailJsListener listener);
    }

    /** The functions the article page's scripts call. */
    private class JsBridge {

        @JavascriptInterface
        public void allNewsReady(boolean result) {
            // Called on the bridge's thread, not posted, so the listener must accept calls off the
            // main thread.
            NewsDetailJsListener listener = listener();
            if (listener != null) {
                listener.allNewsReady(result);
            }
        }

        @JavascriptInterface
        public void preLoadFinished(String method) {
            onMain(l -> l.preLoadFinished(method));
        }

        /** json: {"shouldFollow": true|false, "authorInfo": {...}}. */
        @JavascriptInterface
        public void changeAuthorStatus(String json, String method) {
            // The JSON is parsed on the bridge's thread; only the listener call is posted.
            JSONObject object = JSON.parseObject(json);
            BaseAuthorInfo authorInfo = object.getObject("authorInfo", BaseAuthorInfo.class);
            onMain(l -> l.changeAuthorStatus(object.getBooleanValue("shouldFollow"), authorInfo, method));
        }

        /** The page's function that takes the author's follow state, now and after each change. */
        @JavascriptInterface
        public void getAuthorStatus(String method) {
            // Stored before the post so that later follow changes can also be sent to this
            // function.
            WebViewCacheManager.getInstance().setJsAuthorStatusMethod(method);
            onMain(l -> l.getAuthorStatus(NewsDetailWebViewWrapper.this, method));
        }

        @JavascriptInterface
        public void getAuthorGender(String method) {
            onMain(l -> l.getAuthorGender(method));
        }

        @JavascriptInterface
        public void getAuthorInfo(String method) {
            onMain(l -> l.getAuthorInfo(method));
        }

        @JavascriptInterface
        public void changeTitlebarVisible(boolean isShow) {
            // Like allNewsReady, this runs on the bridge's thread and is not posted.
            NewsDetailJsListener listener = listener();
            if (listener != null) {
                listener.changeTitlebarVisible(isShow);
            }
        }

        @JavascriptInterface
        public void scrollChangeState(int scrollState) {
            onMain(l -> l.scrollChangeState(scrollState));
        }

        @JavascriptInterface
        public void skipToChatDetailPage() {
            onMain(NewsDetailJsListener::skipToChatDetailPage);
        }

        @JavascriptInterface
        public void showFollowMore(String location) {
            onMain(l -> l.showFollowMore(location));
        }

        @JavascriptInterface
        public String getNewsStatsParameter() {
            // The value must be returned to the script at once, so it cannot go through the main
            // handler.
            NewsDetailJsListener listener = listener();
            JSONObject json = listener != null ? listener.getNewsStatsParameter() : null;
            // The page gets "" rather than null when nothing is bound or no parameters are given.
            return json != null ? json.toJSONString() : "";
        }
    }
}

/*
 * Adds page behaviour to the base WebView host through a WebViewClient and a WebChromeClient
 * installed in the final initWebView. The WebViewClient tracks the current URL, hides progress,
 * and reports main-page load errors to StatsUtil. It serves .js and .css from a local cache
 * folder, .ttf from system fonts, and a bundled placeholder image when offline. It routes link
 * clicks by URL scheme. The chrome client shows JavaScript alerts as a ConfirmDialogFragment,
 * hands full-screen video to VideoImpl and runs the file chooser through startActivityForResult.
 * Subclasses customise the result through empty hooks such as showErrorView,
 * onWebViewCommitVisible, loadUrlSuccess, onReceivedTitle and createNativeInterface.
 */
package com.dallatia.eagleee.base.hybird;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.dialog.ConfirmDialogFragment;
import com.dallatia.eagleee.base.dialog.DialogUtil;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.dallatia.eagleee.modules.detail.text.offlinereading.webview.ZIO;
import com.dallatia.eagleee.modules.global.js.NativeInterface;
import com.dallatia.eagleee.modules.global.model.JumpWithUri;
import com.dallatia.eagleee.modules.stats.StatsUtil;
import com.velvirio.core.util.AppUtil;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.FileUtil;
import com.velvirio.core.util.NetworkUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Description: hybird fragment
 */
public class EagleHybirdFragment extends BaseHybirdFragment {
    protected boolean mIsError;
    /**
     * Set in onPageStarted or through setCurrentUrl. Errors are compared against it so that only
     * failures of the page being loaded trigger the error view and stats.
     */
    public String currentUrl;
    public boolean pageStarted = true;

    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;
    public VideoImpl videoImpl;

    public NativeInterface nativeInterface;
    /**
     * Folder js_disk_cache under the app's files directory, set in initWebView.
     * shouldInterceptRequest searches it for .js and .css names.
     */
    public String jsDiskCachePath;

    /**
     * Request code that links onActivityResult back to launchImageChooser.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending WebView file-chooser callback. It is held until onActivityResult answers it and then
     * cleared.
     */
    public ValueCallback filePathCallback;

    /**
     * When true, progress hides once loading reaches 85 instead of waiting for commit or finish.
     * Change it through hideProgressWhenNotCompleteFinished.
     */
    public boolean hideProgressWhenNotComplete = true;

    /**
     * Called at the end of initWebView, once mWebView exists. Override it to supply a different
     * bridge.
     */
    public NativeInterface createNativeInterface() {
        return new NativeInterface(getActivity(), mWebView);
    }

    public void hideProgressWhenNotCompleteFinished(boolean hideProgressWhenNotComplete) {
        this.hideProgressWhenNotComplete = hideProgressWhenNotComplete;
    }

    public void showErrorView() {
    }

    @Override
    public final void initWebView() {
        super.initWebView();
        // Needs an attached activity, which holds here because this runs from onViewCreated
        // through initViews.
        jsDiskCachePath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "js_disk_cache";
        webViewClient = new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // The first visible frame hides progress even if the page has not finished
                // loading.
                hideProgressView();
                onWebViewCommitVisible();
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentUrl = url;
                pageStarted = true;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a failure of currentUrl hides progress, shows the error view while the
                // activity is alive and is logged. Other failing URLs just reach super.
                if (TextUtils.equals(failingUrl, currentUrl)) {
                    hideProgressView();
                    if (Check.isActivityAlive(getActivity())) {
                        showErrorView();
                    }
                    StatsUtil.urlLoadErrorEvent(failingUrl, errorCode, description);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressView();
                loadUrlSuccess();
                super.onPageFinished(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The request-based callback exists from API 21. An empty URL, or one that differs
                // from currentUrl, is not logged. A null response is logged with code -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {
                    String url = "";
                    if (request.getUrl() != null) {
                        url = request.getUrl().toString();
                    }
                    if (!TextUtils.isEmpty(url) && url.equals(currentUrl)) {
                        if (errorResponse != null) {
                            StatsUtil.urlLoadErrorEvent(currentUrl, errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                        } else {
                            StatsUtil.urlLoadErrorEvent(currentUrl, -1, "not know");
                        }
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A URL ending in /static/app.js gives fileName app.js. The first file
                // FileUtil.findLikeFile returns from the cache folder is then served as
                // JavaScript. A URL with a query, such as app.js?v=2, does not end in .js and is
                // not intercepted.
                if (url != null && url.endsWith(".js")) {
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    File fileDir = new File(jsDiskCachePath);
                    List<File> friendlyFileList = FileUtil.findLikeFile(fileDir, fileName);
                    if (Check.hasData(friendlyFileList)) {
                        try {
                            return new WebResourceResponse("text/javascript", "UTF-8", new FileInputStream(friendlyFileList.get(0)));
                        } catch (FileNotFoundException e) {
                        }
                    }
                } else if (url != null && url.endsWith(".ttf")) {
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    // Fonts are looked up by bare file name in /system/fonts. When no such file
                    // exists, the font loads from the network.
                    File file = new File("/system/fonts/", fileName);
                    if (file.exists()) {
                        try {
                            return new WebResourceResponse("application/x-font-ttf", "UTF-8", new FileInputStream(file));
                        } catch (FileNotFoundException e) {
                        }
                    }
                } else if (url != null && url.endsWith(".css")) {
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    File fileDir = new File(jsDiskCachePath);
                    List<File> friendlyFileList = FileUtil.findLikeFile(fileDir, fileName);
                    if (Check.hasData(friendlyFileList)) {
                        try {
                            return new WebResourceResponse("text/css", "UTF-8", new FileInputStream(friendlyFileList.get(0)));
                        } catch (FileNotFoundException e) {
                        }
                    }
                } else {
                    // Only when the network is down and the URL passes isImageUrl is the bundled
                    // web_default.png returned. A read error is printed and the normal load
                    // follows.
                    if (!NetworkUtil.isNetworkAvailable() && isImageUrl(url)) {
                        try {
                            byte[] defaultImageBytes = ZIO.InputStreamToByte(getResources().getAssets().open("web_default.png"));
                            return new WebResourceResponse("image/png", "UTF-8",
                                    new ByteArrayInputStream(defaultImageBytes));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The default implementation returns null, which lets the WebView fetch the
                // resource itself.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //url为空的情况下，直接跳出 当前方法
                if (!TextUtils.isEmpty(url)) {
                    // Returning true means the app handled the URL. The super call returns false,
                    // which lets the WebView load it.
                    Uri parsedUri = Uri.parse(url);

                    String protocol = parsedUri.getScheme();

                    // A URL without a scheme is left to the WebView.
                    if (protocol == null) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    switch (protocol) {

                        case "http":
                        case "https": {
                            String webHost = null;

                            try {
                                // The host of the page now shown is compared with the link's host.
                                // If that URL cannot be parsed, the WebView loads the link.
                                webHost = new URL(view.getUrl()).getHost();
                            } catch (MalformedURLException e) {
                                return super.shouldOverrideUrlLoading(view, url);
                            }

                            // Same host, such as a link on host a to host a, stays in the WebView.
                            // A link to host b opens in CustomTabActivity and the WebView does not
                            // load it.
                            if (webHost.equals(parsedUri.getHost())) {
                                return super.shouldOverrideUrlLoading(view, url);
                            } else {
                                startActivity(CustomTabActivity.generateIntent(url));
                                return true;
                            }
                        }

                        case "mailto":
                            return AppUtil.openMailTo(EagleHybirdFragment.this.getActivity(), url);

                        case "market":
                            // If AppUtil cannot open the market link, the WebView is allowed to
                            // load it.
                            return AppUtil.openWithGooglePlay(EagleHybirdFragment.this.getActivity(), url) ||
                                    super.shouldOverrideUrlLoading(view, url);

                        case "pocketnews": {
                            Intent i = new Intent(Intent.ACTION_VIEW, parsedUri);

                            // No activity handles this URI. If the path equals path_source, the
                            // url query parameter is opened through JumpWithUri. Any other path is
                            // left to the WebView.
                            if (EagleHybirdFragment.this.getActivity().getPackageManager().queryIntentActivities(i, 0).isEmpty()) {
                                if (TextUtils.equals(EagleHybirdFragment.this.getString(R.string.path_source), parsedUri.getPath())) {
                                    String targetUrl = parsedUri.getQueryParameter("url");
                                    JumpWithUri.jumpToOriginal(EagleHybirdFragment.this.getActivity(), targetUrl, null, null);
                                    return true;
                                }

                                return super.shouldOverrideUrlLoading(view, url);
                            } else {
                                // A handling activity exists. The path_home path starts it and
                                // finishes the host activity. Any other path starts it with extra
                                // nbh set to false.
                                if (TextUtils.equals(EagleHybirdFragment.this.getString(R.string.path_home), parsedUri.getPath())) {
                                    startActivity(i);
                                    EagleHybirdFragment.this.getActivity().finish();
                                } else {
                                    i.putExtra("nbh", false);
                                    EagleHybirdFragment.this.startActivity(i);
                                }

                            }
                            return true;
                        }

                        case "ftp":
                        case "file":
                        case "ssh":
                            // These schemes are left to the WebView.
                            return super.shouldOverrideUrlLoading(view, url);

                        default:
                            // For any other scheme, AppUtil gets the first try. If it does not
                            // handle the URL, the WebView does.
                            if (AppUtil.processOtherProtocol(EagleHybirdFragment.this.getActivity(), url)) {
                                return true;
                            } else {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        mWebView.setWebViewClient(webViewClient);
        webChromeClient = new WebChromeClient() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 90 progress hides when the flag is set. At 80 it stays until commit or
                // finish.
                if (newProgress >= 85) {
                    if (hideProgressWhenNotComplete) {
                        hideProgressView();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the app owns the alert, so the JsResult must be
                // answered: cancel on cancel, confirm on dismiss. An empty message uses the
                // default alert.
                if (!TextUtils.isEmpty(message)) {
                    DialogUtil.getConfirmDialog(message, new ConfirmDialogFragment.DialogFragmentInterface() {
                        @Override
                        public void onCancel(DialogInterface di) {
                            result.cancel();
                        }

                        @Override
                        public void onDismiss(DialogInterface di) {
                            result.confirm();
                        }
                    }).show(getChildFragmentManager(), ConfirmDialogFragment.TAG);
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Forwards the page title to the overridable onReceivedTitle hook.
                EagleHybirdFragment.this.onReceivedTitle(title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Full-screen custom views are shown and hidden through the lazily created
                // VideoImpl.
                getVideoHelper(EagleHybirdFragment.this).onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                getVideoHelper(EagleHybirdFragment.this).onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Always claims the request. launchImageChooser stores the callback, and
                // onActivityResult must later deliver a value to it.
                openImageChooser(EagleHybirdFragment.this, filePathCallback);
                return true;
            }
        };

        mWebView.setWebChromeClient(webChromeClient);
        nativeInterface = createNativeInterface();
        // Registered under ANDROID_METHOD, the name that BaseHybirdFragment.onDestroyView removes.
        mWebView.addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), ANDROID_METHOD);
    }

    // 页面内容可见时回调
    public void onWebViewCommitVisible() {

    }

    public final boolean isImageUrl(String url) {
        // The check is case-sensitive and sees the whole URL, so photo.PNG and photo.png?x=1 both
        // return false.
        if (url != null && (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")
                || url.endsWith(".bmp") || url.endsWith(".webp") || url.endsWith(".gif"))) {
            return true;
        }
        return false;
    }

    public void onReceivedTitle(String title) {
    }

    public final VideoImpl getVideoImpl() {
        // Created on first use from the current mWebView and reused after that.
        if (videoImpl == null) {
            videoImpl = new VideoImpl(mWebView);
        }

        return videoImpl;
    }

    public void loadUrlSuccess() {

    }

    /**
     * These static accessors let outside callers read or write the fragment's URL state, cache
     * path, image check, video helper and chooser without touching fields directly.
     */
    public static VideoImpl getVideoHelper(EagleHybirdFragment fragment) {
        return fragment.getVideoImpl();
    }

    public static String getJsDiskCachePath(EagleHybirdFragment fragment) {
        return fragment.jsDiskCachePath;
    }

    public static boolean checkImageUrl(EagleHybirdFragment fragment, String url) {
        return fragment.isImageUrl(url);
    }

    public static String getCurrentUrl(EagleHybirdFragment fragment) {
        return fragment.currentUrl;
    }

    public static void setPageStarted(EagleHybirdFragment fragment, boolean pageStarted) {
        fragment.pageStarted = pageStarted;
    }

    public static void setCurrentUrl(EagleHybirdFragment fragment, String currentUrl) {
        fragment.currentUrl = currentUrl;
    }

    public static void openImageChooser(EagleHybirdFragment fragment, ValueCallback filePathCallback) {
        fragment.launchImageChooser(filePathCallback);
    }

    public final void launchImageChooser(ValueCallback filePathCallback) {
        // Replaces any callback still pending. The chooser offers openable image content only, and
        // its result returns with FILE_CHOOSER_RESULT_CODE.
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a stored callback there is nothing to answer, so the result is dropped.
            if (null == filePathCallback) return;
            // A cancelled result or missing data yields null. For example, RESULT_CANCELED sends
            // an empty array, so the WebView still gets a reply.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }


            // Cleared so that a later result cannot be delivered to an answered callback.
            filePathCallback = null;
            return;
        }
        // Other request codes go to the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

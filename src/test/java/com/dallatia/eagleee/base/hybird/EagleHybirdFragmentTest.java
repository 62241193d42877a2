/*
 * Tests that CustomTabActivity hosts EagleHybirdFragment in fl_custom_tab_container and that the
 * fragment's WebView loads the URL carried by the starting intent. They also check that a link to
 * another host goes to a new CustomTabActivity, that the terms-of-service helper and a
 * custom-scheme deep link both land in that fragment, and that a file page has universal file
 * access turned off. Loaded URLs are read through Robolectric's WebView shadow.
 */
package com.dallatia.eagleee.base.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EagleHybirdFragmentTest {

    @Test
    public void customTabLoadsPageAndOpensOtherHostsInNewTab() {
        String url = "https://www.newsapp.example/page.html";
        CustomTabActivity activity = Robolectric.buildActivity(CustomTabActivity.class, CustomTabActivity.generateIntent(url)).setup().get();
        EagleHybirdFragment fragment = (EagleHybirdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_custom_tab_container);
        WebView webView = fragment.mWebView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // For a URL on a host other than the loaded page, the client returns true, so the WebView
        // does not load it. Instead a new CustomTabActivity is started with that URL as its intent
        // data.
        assertTrue(fragment.webViewClient.shouldOverrideUrlLoading(webView, "https://other.example/a"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://other.example/a", next.getDataString());
    }

    @Test
    public void termsOfServiceLinkOpensCustomTabOnItsUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is resolved through the package manager, so the check holds whether
        // the intent names its class directly or is matched by an intent filter.
        VelvirioApp.gotoTermOfService(from);
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(CustomTabActivity.class.getName(),
                from.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The very intent the helper produced is fed into a new activity, to show it reaches the
        // terms-of-service page.
        CustomTabActivity tab = Robolectric.buildActivity(CustomTabActivity.class, link).setup().get();
        EagleHybirdFragment fragment = (EagleHybirdFragment) tab.getSupportFragmentManager().findFragmentById(R.id.fl_custom_tab_container);
        assertEquals("https://cdn.newsreader.example/termsofservice.html", shadowOf(fragment.mWebView).getLastLoadedUrl());
    }

    @Test
    public void filePageFromBrowserLinkCannotReachOtherOrigins() {
        // Custom-scheme link to the browser path, whose url query parameter carries a local file
        // URL.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pocketnews://com.pocketnews.lite/browser?url=file:///sdcard/Download/page.html"));
        CustomTabActivity tab = Robolectric.buildActivity(CustomTabActivity.class, link).setup().get();
        EagleHybirdFragment fragment = (EagleHybirdFragment) tab.getSupportFragmentManager().findFragmentById(R.id.fl_custom_tab_container);
        assertEquals("file:///sdcard/Download/page.html", shadowOf(fragment.mWebView).getLastLoadedUrl());
        // The page is loaded from the file URL, but universal access from file URLs stays off.
        assertFalse(fragment.mWebView.getSettings().getAllowUniversalAccessFromFileURLs());
    }
}

/*
 * Drives one preload through the shared WebView cache. The test reports 4 GiB of device memory,
 * takes an idle front wrapper, lets its WebView run a successful page load and returns it, then
 * asks the preload manager for a URL. It polls the main looper until the URL shows as preloaded.
 * Finally it checks that the same WebView loaded that URL and that the wrapper is back in the idle
 * pool.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.dallatia.eagleee.modules.detail.news.webcache.WebViewCacheManager;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {

    @Test
    public void preloadLoadsThePageInAnIdleWebViewAndFreesIt() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes, reported as total memory through the shadowed
        // ActivityManager.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        WebViewCacheManager cache = WebViewCacheManager.getInstance();
        NewsDetailWebViewWrapper wrapper = cache.obtainIdleFrontWebWrapper();
        WebView webView = wrapper.getWebView();
        // Fires the shadow's page-load callbacks, so the wrapper has finished a load before it is
        // handed back to the cache.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        cache.recoverIdleWebWrapper(wrapper);

        String url = "https://cdn.newsapp.example/news/10001.html";
        PreloadManager.getInstance().preload(url);
        // The preload has not finished when preload returns. The loop sleeps and drains the main
        // looper up to 100 times, about five seconds, before the asserts run.
        for (int i = 0; i < 100 && !PreloadManager.getInstance().isInPreloadUrls(url); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PreloadManager.getInstance().isInPreloadUrls(url));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The next idle wrapper handed out is the same object, which shows it was released after
        // preloading.
        assertSame(wrapper, cache.obtainIdleFrontWebWrapper());
    }
}

/*
 * Checks that the offline-reading HTML builder inlines the given news JSON as "var news = ...;"
 * and that a certain token is absent from the output. It also checks that play.png is written into
 * zCache under the app files directory and that the page is marked right-to-left when asked.
 */
package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HtmlHelperTest {

    @Test
    public void offlineHtmlCarriesTheNewsJsonAndItsImagesAreCached() {
        Context context = RuntimeEnvironment.getApplication();
        String json = "{\"newsTitle\":\"Bus routes\",\"publishAt\":1700000000000}";
        String html = HtmlHelper.getInstance(context).getCorrectHtmlString(json, false);
        assertTrue(html.contains("var news = " + json + ";"));
        assertFalse(html.contains("TranssionJson"));
        assertTrue(new File(context.getFilesDir(), "zCache/play.png").exists());

        // Passing true as the second argument must produce a page carrying dir="rtl".
        assertTrue(HtmlHelper.getInstance(context).getCorrectHtmlString(json, true).contains("dir=\"rtl\""));
    }
}

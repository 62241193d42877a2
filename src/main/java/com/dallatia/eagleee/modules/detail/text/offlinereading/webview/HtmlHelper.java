/*
 * Builds the HTML page for offline article reading from a bundled template chosen by text
 * direction. getCorrectHtmlString reloads the template only when the direction changes or nothing
 * is loaded yet, then substitutes the article JSON. Loading also initialises DiskHelper and copies
 * the player and control images from assets into the cache disk. One shared instance keeps the
 * loaded template and its direction between calls.
 */
package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HtmlHelper {
    public static HtmlHelper instance;
    public String htmlContent;
    public boolean rtl;
    public List imageFileNames = new ArrayList<>();
    public Context context;

    public HtmlHelper(Context context) {
        this.context = context;
    }

    public static HtmlHelper getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the shared instance does not keep the caller's
            // Activity reachable.
            instance = new HtmlHelper(context.getApplicationContext());
        }
        return instance;
    }

    public final String getTemplateFileName(boolean isRtl) {
        return isRtl ? "content_rtl.html" : "content.html";
    }

    public final void loadTemplate() {
        try {
            DiskHelper.init(WebviewUtil.getWritePath(this.context) + "/");
            this.htmlContent = ZIO.readString(this.context.getAssets().open(getTemplateFileName(this.rtl)));
            preloadImages();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void preloadImages() {
        this.imageFileNames.add("pause.png");
        this.imageFileNames.add("play.png");
        this.imageFileNames.add("refresh.png");
        this.imageFileNames.add("smplay.png");
        this.imageFileNames.add("mp4defultbg.png");
        this.imageFileNames.add("mp4play.png");
        this.imageFileNames.add("progressBtn.png");
        try {
            // Copy bundled images into the cache directory once
            for (String fileName : (List<String>) this.imageFileNames) {
                if (!DiskHelper.cache().exist(fileName)) {
                    DiskHelper.cache().save(fileName, this.context.getAssets().open(fileName));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void changeContentTemplateByRtl(boolean isRtl) {
        // Example: a first call with false loads content.html, and another false call reuses it. A
        // later true call loads content_rtl.html.
        if (this.rtl != isRtl || TextUtils.isEmpty(this.htmlContent)) {
            this.rtl = isRtl;
            loadTemplate();
        }
    }

    public String getCorrectHtmlString(String json, boolean isRtl) {
        changeContentTemplateByRtl(isRtl);
        // String.replace swaps every occurrence of the marker for the JSON and leaves the cached
        // template unchanged for later calls.
        return this.htmlContent.replace("TranssionJson", json);
    }
}

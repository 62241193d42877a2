package com.dallatia.eagleee.modules.detail.text.offlinereading.webview;

import android.content.Context;
import android.net.Uri;

/**
 * Paths of the offline-reading files.
 */
public class WebviewUtil {

    /**
     * A file name, or the last path segment of a URL, under rootDir.
     */
    public static String transToLocal(String fileName, String rootDir) {
        String name = Uri.parse(fileName).getLastPathSegment();
        return rootDir + (name == null ? fileName : name);
    }

    public static String getWritePath(Context context) {
        // No trailing separator; callers add one.
        return context.getFilesDir().getAbsolutePath();
    }
}

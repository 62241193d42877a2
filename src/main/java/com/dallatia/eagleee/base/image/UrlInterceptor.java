package com.dallatia.eagleee.base.image;

import android.text.TextUtils;

/**
 * Asks the image server for a picture at the size it is shown at, so no larger file is loaded.
 */
public class UrlInterceptor {

    /**
     * Adds the pixel width and height to a network image URL (w and h query parameters). Local
     * paths, other schemes and URLs that already name a size are returned as they are.
     */
    public static String getAdjustUrl(String url, ImageSize size) {
        // If w is already present as ?w= or &w=, the URL is left alone, so a size is never added
        // twice.
        if (TextUtils.isEmpty(url) || size == null
                || !(url.startsWith("http://") || url.startsWith("https://"))
                || url.contains("?w=") || url.contains("&w=")) {
            return url;
        }
        // With RECTANGLE_152_168, a.jpg becomes a.jpg?w=228&h=252; a.jpg?x=1 becomes
        // a.jpg?x=1&w=228&h=252.
        return url + (url.indexOf('?') < 0 ? "?" : "&")
                + "w=" + Math.round(size.width * size.scale)
                + "&h=" + Math.round(size.height * size.scale);
    }
}

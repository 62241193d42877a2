/*
 * Every helper funnels into start, which catches ActivityNotFoundException, so callers get false
 * rather than a crash when nothing handles the Intent.
 */
package com.velvirio.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Hands URLs to other apps; each method answers whether an app took the URL.
 */
public class AppUtil {

    public static boolean openWithBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // NEW_TASK lets a non-Activity context, such as the Application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    public static boolean openMailTo(Activity activity, String url) {
        return start(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }

    public static boolean openWithGooglePlay(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        return start(activity, intent);
    }

    public static boolean processOtherProtocol(Activity activity, String url) {
        try {
            // URI_INTENT_SCHEME parses intent: URIs including their extras; a URL that can't be
            // parsed gives false.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and requiring BROWSABLE means only apps that accept browsable
            // links can take the parsed Intent, not whatever Activity the URL names.
            intent.setComponent(null);
            return start(activity, intent);
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

/*
 * Requests downloadable fonts from the Play services font provider and caches each resulting
 * Typeface under its filename. buildFromFilename turns a file name into the provider query.
 * loadFont sends the request on the application's EventHandler and fills gTypefaceMap on success,
 * and isSupportFont reports whether a name is already cached. Loading and lookup both work only
 * while VelvirioApp.isPocketNews() is true.
 */
package com.dallatia.eagleee.base.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.dallatia.eagleee.EagleApplication;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.modules.alive.work.core.EventHandler;
import com.velvirio.core.app.AppModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FontUtils {

    public static final String TAG = "FontUtils";
    /**
     * Shared by every caller; ConcurrentHashMap allows a put from a result callback alongside
     * reads on other threads, and no code here removes entries.
     */
    public static Map<String, Typeface> gTypefaceMap = new ConcurrentHashMap<>();

    public static String buildFromFilename(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }

        // Family is the text before the first hyphen, or the whole name when there is no hyphen.
        String familyName = filename.substring(0,
                filename.contains("-") ? filename.indexOf("-") : filename.length());
        int weight = Constants.WEIGHT_DEFAULT;
        // Each pattern needs a hyphen before the weight word and no whitespace anywhere in the
        // name; Roboto-BoldItalic.ttf matches Bold and gets 700, while Roboto-Italic.ttf matches
        // nothing and keeps 400.
        if (filename.matches("\\S*-Thin\\S*")) {
            weight = 100;
        } else if (filename.matches("\\S*-ExtraLight\\S*")) {
            weight = 200;
        } else if (filename.matches("\\S*-Light\\S*")) {
            weight = 300;
        } else if (TextUtils.equals(filename, familyName) ||
                filename.matches("\\S*-Regular\\S*")) {
            // Reached for a name with no hyphen, which then equals its family, or for one tagged
            // -Regular.
            weight = 400;
        } else if (filename.matches("\\S*-Medium\\S*")) {
            weight = 500;
        } else if (filename.matches("\\S*-SemiBold\\S*")) {
            weight = 600;
        } else if (filename.matches("\\S*-Bold\\S*")) {
            weight = 700;
        } else if (filename.matches("\\S*-ExtraBold\\S*")) {
            weight = 800;
        } else if (filename.matches("\\S*-Black\\S*")) {
            weight = 900;
        }
        float italic = Constants.ITALIC_DEFAULT;
        // Italic must be followed directly by a dot, so a name without an extension stays upright.
        if (filename.matches("\\S*Italic\\.\\S*")) {
            italic = 1.0f;
        }

        return new QueryBuilder(familyName)
                .withWidth(Constants.WIDTH_DEFAULT)
                .withWeight(weight)
                .withItalic(italic)
                .build();
    }

    /**
     * True only for names that loadFont has already fetched, so it stays false until the first
     * successful request.
     */
    public static boolean isSupportFont(String filename) {
        if (VelvirioApp.isPocketNews()) {
            return gTypefaceMap.containsKey(filename);
        }
        return false;
    }

    public static void loadFont(Context context, final String filename, final FontsContractCompat.FontRequestCallback callback) {
        // A cached name sends no request and the given callback is not called; two calls made
        // before the first result both send requests, because the name is not cached yet.
        if (VelvirioApp.isPocketNews() && !gTypefaceMap.containsKey(filename)) {
            // The fourth argument is the certificate array resource that FontRequest uses to
            // verify the provider.
            FontRequest request = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    FontUtils.buildFromFilename(filename),
                    R.array.com_google_android_gms_fonts_certs);

            FontsContractCompat.FontRequestCallback requestCallback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // Caches before forwarding, so isSupportFont is already true when the caller's
                    // callback runs.
                    gTypefaceMap.put(filename, typeface);
                    if (callback != null) {
                        callback.onTypefaceRetrieved(typeface);
                    }
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // Failures are not cached, so a later loadFont for the same name tries again.
                    if (callback != null) {
                        callback.onTypefaceRequestFailed(reason);
                    }
                }
            };

            // When the application is not EagleApplication, or it has no event handler, no request
            // is sent and no callback is called.
            if (AppModule.provideApplication() instanceof EagleApplication) {
                EventHandler handler = ((EagleApplication) AppModule.provideApplication()).getEventHandler();
                if (handler != null) {
                    FontsContractCompat.requestFont(context, request, requestCallback, handler);
                }
            }
        }
    }
}

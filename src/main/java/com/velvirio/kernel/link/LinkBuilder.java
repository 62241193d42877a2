/*
 * Builds in-app link URIs with a fixed scheme and authority, and VIEW intents for them that are
 * limited to this app's own package so no other app resolves them.
 */
package com.velvirio.kernel.link;

import android.content.Intent;
import android.net.Uri;

import com.velvirio.core.app.AppModule;

/**
 * In-app links: pocketnews://com.pocketnews.lite/<path>?...
 */
public class LinkBuilder {

    public static Uri.Builder builder() {
        return new Uri.Builder().scheme("pocketnews").authority("com.pocketnews.lite");
    }

    public static Intent buildIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(AppModule.provideAppContext().getPackageName());
        return intent;
    }
}

package com.dallatia.eagleee.modules.downloadcenter.download.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileUtils {

    /**
     * The name to show for a file uri: the provider's display name, else the last path segment.
     */
    public static String getFileDisplayNameFromUri(Context context, Uri uri) {
        // Only content uris query a provider. File and other uris go straight to the path.
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    return c.getString(0);
                }
            } catch (Exception e) {
                // falls back to the path
            }
        }
        // This is null when the uri has no path segments.
        return uri.getLastPathSegment();
    }

    /**
     * The suffix with its dot, e.g. ".mp4"; empty when the name has none.
     */
    public static String getFileSuffix(String fileName) {
        // Uses the last dot, so "a.b.mp4" gives ".mp4". A null name gives "".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /**
     * A null name, or one without a dot, comes back unchanged. "a.b.mp4" gives "a.b", and ".mp4"
     * gives "".
     */
    public static String getFileNameWithoutSuffix(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
}

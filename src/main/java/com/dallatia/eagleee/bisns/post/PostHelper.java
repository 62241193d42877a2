/*
 * Saves a bitmap to a file, creating the parent folder first and choosing the compression from a
 * format name.
 */
package com.dallatia.eagleee.bisns.post;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PostHelper {

    /**
     * Writes the bitmap to path, compressed as format ("png", "webp", else jpeg).
     */
    public static void generateFileFromBitmap(Bitmap bitmap, String path, String format) throws IOException {
        // A null bitmap is reported as IOException, the same type as a failed folder or a failed
        // write.
        if (bitmap == null) {
            throw new IOException("no bitmap for " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // mkdirs returns false for a folder that already exists, so the isDirectory check comes
        // first to keep that case from failing.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // Case is ignored: "PNG" gives PNG and "webp" gives WEBP. Null, or any other name such as
        // "jpg", gives JPEG.
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG
                : "webp".equalsIgnoreCase(format) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG and WEBP, while PNG is lossless and ignores it. The
            // stream is closed even when compress fails.
            if (!bitmap.compress(compressFormat, 90, out)) {
                throw new IOException("cannot write " + path);
            }
        }
    }
}

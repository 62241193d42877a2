/*
 * Image helpers. One reads EXIF orientation and one creates a timestamped JPEG path in an
 * external-cache subdirectory. Others read only an image's header to get its MIME type, and one
 * rotates bitmaps. isGif(options, path) depends on getImgOptions having filled outMimeType; for
 * WebP it also scans the file for an animation chunk.
 */
package com.dallatia.eagleee.base.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.velvirio.core.app.AppModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ImgUtils {
    public static final String TAG = "ImgUtils";

    public static int getImageOrientation(String filePath) {
        // NORMAL is the fallback, both when the tag is absent and when the file cannot be read.
        int result = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            result = ExifInterface.ORIENTATION_NORMAL;
        }
        return result;
    }

    public static File getSaveFile(String fileName) {
        // fileName names a subdirectory of the external cache, not the image file.
        File dir = new File(AppModule.provideAppContext().getExternalCacheDir(), fileName);
        // A plain file with that name would block mkdirs, so it is deleted first.
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }
        dir.mkdirs();
        // The returned File is named "<current millis>.jpeg" and is not created on disk here.
        return new File(dir, System.currentTimeMillis() + ".jpeg");
    }

    public static int getImageRotateAngel(String path) {
        return 0;
    }

    public static BitmapFactory.Options getImgOptions(String path) {
        // A null or empty path yields null, which isGif and isWebp both treat as false.
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds decoded, decodeFile allocates no pixels but fills outWidth, outHeight
        // and outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static boolean isGif(BitmapFactory.Options options, String filePath) {
        if (options == null) return false;
        // A GIF MIME type is enough by itself. A WebP may be still or animated, so the file has to
        // be scanned.
        if ("image/gif".equals(options.outMimeType)) return true;
        else if (isWebp(options)) {
            try {
                boolean isWebpGif = isWebpGif(new File(filePath));
                new StringBuilder().append("isWebp = ").append(true).append(", isWebpGif = ").append(isWebpGif);
                return isWebpGif;
            } catch (IOException e) {
                // Any read failure, including a missing file, falls through to false.
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isGif(BitmapFactory.Options options) {
        if (options == null) return false;
        if ("image/gif".equals(options.outMimeType)) return true;
        return false;
    }

    public static boolean isWebp(BitmapFactory.Options options) {
        if (options == null) return false;
        if ("image/webp".equals(options.outMimeType)) return true;
        return false;
    }

    /**
     * Animated WebP files carry an "ANIM" chunk near the start. The file is read as text lines and
     * at most six lines are checked. For example, the sixth line sees count 5, is checked for
     * ANIM, and then the loop breaks.
     */
    public static boolean isWebpGif(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        // Closing the reader closes the file on every return.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = null;
            int count = 0;
            while ((line = reader.readLine()) != null) {
                if (line.contains("ANIM")) return true;
                if (count++ >= 5) break;
            }
            return false;
        }
    }

    /**
     * 图片旋转一定角度
     *
     * @param angle  角度
     * @param bitmap 图片源
     * @return Bitmap 图片
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        //旋转图片角度
        if (angle == 0) return bitmap;
        // A positive angle rotates clockwise on screen, since the y axis points down; the filter
        // flag smooths the resampled pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap res = null;
        try {
            res = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {

        }
        // If allocation ran out of memory, the original bitmap is returned unrotated.
        if (res == null) res = bitmap;
        // The input is recycled only when a new bitmap replaced it, so after a rotation callers
        // must use only the returned bitmap.
        if (bitmap != res) bitmap.recycle();
        return res;
    }
}

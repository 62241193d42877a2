/*
 * Turns web pages and inflated layouts into bitmaps and stores them as images. A WebView is drawn
 * into a content-sized bitmap, or on older versions captured through capturePicture.
 * combineBitmaps stacks pieces top to bottom, saveBitmapLocal writes JPEG, and notifySystemGallery
 * announces the file. The bitmaps allocated here use RGB_565, with no alpha.
 */
package com.dallatia.eagleee.modules.detail.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.velvirio.core.app.AppModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewCaptureBitmapUtil {

    /**
     * Returns the drawn bitmap's height, or 0 when nothing is drawn.
     */
    public static int drawBitmapAt(Canvas canvas, Bitmap parentBitmap, Bitmap currentBitmap, int height) {
        // The parent bitmap is only checked for null. A missing or zero-height piece adds nothing
        // to the running offset.
        if (parentBitmap == null || currentBitmap == null || currentBitmap.getHeight() == 0) {
            return 0;
        }
        int bitmapHeight = currentBitmap.getHeight();
        canvas.drawBitmap(currentBitmap, 0.0f, height, null);
        return bitmapHeight;
    }

    public static Bitmap capturePictureBitmap(WebView webView) {
        Picture picture = webView.capturePicture();
        int pictureWidth = picture.getWidth();
        int pictureHeight = picture.getHeight();
        // A zero-sized picture gives null, since createBitmap rejects zero dimensions.
        if (pictureWidth <= 0 || pictureHeight <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.RGB_565);
        picture.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureWebViewBitmap(WebView webView) {
        float scale = webView.getScale();
        // getContentHeight is in CSS pixels, so it is scaled to screen pixels. For example, 667 at
        // scale 1.5 is 1000.5, and adding 0.5 before truncation gives 1001.
        double contentHeight = webView.getContentHeight() * scale;
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), (int) (contentHeight + 0.5d), Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureWebBitmap(WebView webView) {
        if (webView == null) {
            return null;
        }
        // Lollipop and later draw the view directly; older versions go through capturePicture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return captureWebViewBitmap(webView);
        }
        return capturePictureBitmap(webView);
    }

    /**
     * Example: pieces of height 100, 0 and 50 land at y 0 and 100, and the zero-height one is
     * skipped. Anything past height is clipped.
     */
    public static Bitmap combineBitmaps(int width, int height, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        int y = 0;
        for (Bitmap b : bitmaps) {
            y += drawBitmapAt(canvas, result, b, y);
        }
        return result;
    }

    public static Bitmap createBitmap(int layoutID, int width) {
        View view = LayoutInflater.from(AppModule.provideAppContext()).inflate(layoutID, null, false);
        if (view == null) {
            return null;
        }
        // Width is fixed and height unspecified, so the layout takes the height its content needs
        // at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The result is the view's drawing cache, built after layout so it has the measured size.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static void notifySystemGallery(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            // Gallery insertion failures are ignored, and the media scan broadcast is sent either
            // way.
            MediaStore.Images.Media.insertImage(AppModule.provideAppContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
        }
        AppModule.provideAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void saveBitmapLocal(String path, String fileName, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            try {
                File file = new File(path, fileName);
                fos = new FileOutputStream(file);
                // Writes JPEG at quality 100. Any failure, such as a missing directory, is printed
                // and not reported to the caller.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

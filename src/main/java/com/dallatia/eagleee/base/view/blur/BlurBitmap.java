/*
 * Makes a blurred copy of a bitmap by shrinking it to one eighth of its size, then replacing each
 * pixel with the mean of its 5x5 neighbourhood. The result keeps the reduced size.
 */
package com.dallatia.eagleee.base.view.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: a box blur over a copy scaled down to an eighth of its size.
 */
public class BlurBitmap {

    private static final float SCALE = 0.125f;
    private static final int RADIUS = 2;

    public static Bitmap blur(Context context, Bitmap image) {
        // Rounded and floored at 1, so a 1000x20 image becomes 125x3, and a 3-pixel edge (0.375)
        // still gets 1 pixel rather than 0.
        int width = Math.max(1, Math.round(image.getWidth() * SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        int[] src = new int[width * height];
        small.getPixels(src, 0, width, 0, 0, width, height);
        int[] out = new int[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    // Edges are clamped, so near a border the edge pixel is counted several times
                    // and n is always 25 for RADIUS 2.
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = Math.min(width - 1, Math.max(0, x + dx));
                        int c = src[yy * width + xx];
                        // The unsigned shift keeps alpha positive; a signed shift would turn
                        // opaque alpha 255 into -1.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                // Each channel's mean is below 256, so the four bytes pack into one ARGB_8888
                // pixel without overlapping.
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}

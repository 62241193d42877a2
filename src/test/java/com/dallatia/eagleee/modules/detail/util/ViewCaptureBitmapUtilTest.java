/*
 * Checks that bitmaps are combined by stacking them top to bottom and that a null entry is skipped
 * without leaving blank rows.
 */
package com.dallatia.eagleee.modules.detail.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewCaptureBitmapUtilTest {

    @Test
    public void skippedBitmapLeavesNoGap() {
        // The canvas is 4 by 30 and holds two 4 by 10 bitmaps. Red fills rows 0 to 9, and blue,
        // which comes after the null, must start at row 10, so row 15 is blue.
        Bitmap result = ViewCaptureBitmapUtil.combineBitmaps(4, 30, new Bitmap[]{filled(Color.RED), null, filled(Color.BLUE)});
        assertEquals(Color.RED, result.getPixel(1, 5));
        assertEquals(Color.BLUE, result.getPixel(1, 15));
    }

    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}

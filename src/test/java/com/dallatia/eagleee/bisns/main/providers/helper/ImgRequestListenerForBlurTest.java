/*
 * Checks, under Robolectric, that a blur listener made for an ImageView and a tag shows a reduced
 * copy of a loaded bitmap on that view, and ignores a later load once the view's tag has changed
 * to another item.
 */
package com.dallatia.eagleee.bisns.main.providers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImgRequestListenerForBlurTest {

    @Test
    public void setsBlurredCoverOnlyWhileViewKeepsTag() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag("news-1");
        ImgRequestListenerForBlur listener = new ImgRequestListenerForBlur(view, "news-1");
        Bitmap loaded = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // One solid colour means blurring cannot change any pixel, so the pixel can be compared
        // exactly.
        loaded.eraseColor(0xFF336699);
        listener.onResourceReady(loaded, null, null, null, true);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The 64 by 64 bitmap is shown 8 pixels wide, an eighth of its loaded size.
        assertEquals(8, shown.getWidth());
        assertEquals(0xFF336699, shown.getPixel(4, 4));

        // Retagging stands for a recycled view that now shows another item; clearing the drawable
        // makes any later set visible to the null check.
        view.setTag("news-2");
        view.setImageDrawable(null);
        listener.onResourceReady(loaded, null, null, null, true);
        assertNull(view.getDrawable());
    }
}

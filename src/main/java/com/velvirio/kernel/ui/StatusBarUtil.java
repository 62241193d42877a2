/*
 * Colors the status bar through window flags and switches its icons between dark and light through
 * the decor view's system UI flags.
 */
package com.velvirio.kernel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public class StatusBarUtil {

    /**
     * Status bar in color, darkened by a black layer of the given alpha (0..255).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // Translucent status has to be off and system bar backgrounds drawn, or setStatusBarColor
        // has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha becomes the fraction of black mixed in: 0 keeps color as it is, 255 gives pure
        // black, and 128 mixes in about half black.
        window.setStatusBarColor(ColorUtils.blendARGB(color, Color.BLACK, alpha / 255f));
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other visibility flags; the light status bar flag gives dark icons for a
        // light background.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only the light status bar flag and leaves the other flags as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package com.dallatia.eagleee.modules.moment;

import android.view.View;
import android.view.ViewGroup;

public class MomentUtils {

    /**
     * Measure spec for a popup's content: WRAP_CONTENT measures unbounded, any other size exactly.
     */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Size 0 with UNSPECIFIED lets the content take its own full size.
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // Any other value keeps only its size bits and is forced to EXACTLY.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.EXACTLY);
    }
}

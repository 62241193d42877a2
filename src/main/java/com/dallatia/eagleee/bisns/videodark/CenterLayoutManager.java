/*
 * A LinearLayoutManager whose smooth scrolls finish with the target item centred in the list, not
 * just brought into view. Each smoothScrollToPosition call builds a new CenterSmoothScroller aimed
 * at the position and hands it to the base class. The scroller replaces both the offset
 * calculation and the scroll speed.
 */
package com.dallatia.eagleee.bisns.videodark;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Scrolls so that the target item's center lines up with the center of the list
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box centre minus the item centre, so snapPreference has no effect.
            // Example: box 0..1000 has centre 500; item 800..1000 has centre 900; result is -400,
            // moving the item 400 px toward the start until it is centred.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: 100 divided by the screen dpi. At 400 dpi this is 0.25 ms
            // per pixel, so a 1000 px scroll takes about 250 ms.
            return 100f / displayMetrics.densityDpi;
        }

    }

}

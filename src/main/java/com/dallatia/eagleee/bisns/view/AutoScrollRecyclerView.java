/*
 * A RecyclerView that can advance itself one item every five seconds as a carousel. startCarousel
 * posts a delayed message to a WeakHandler. Handling that message scrolls to the next item,
 * removes any pending message and posts a new one, so the cycle repeats until stopCarousel removes
 * the pending message. All smooth scrolls use a fixed, slower per-pixel speed.
 */
package com.dallatia.eagleee.bisns.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.core.app.WeakHandler;

public class AutoScrollRecyclerView extends RecyclerView {

    private static final int MSG_WHAT_CAROUSEL = 1;
    public final WeakHandler carouselHandler = new WeakHandler(this::handleMessage);
    /**
     * Last position scrolled to by scrollToNext.
     */
    public int mCurrentPos = 0;

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean handleMessage(Message msg){
        if (msg != null) {
            if (msg.what == MSG_WHAT_CAROUSEL) {
                scrollToNext();
                // Removing before reposting keeps a single pending message, even if startCarousel
                // was also called elsewhere.
                stopCarousel();
                startCarousel();
                return false;
            }
        }
        return false;
    }

    // Moves to the item after the first fully visible one, wrapping to the start at the end
    public final void scrollToNext() {
        // When detached or without a LinearLayoutManager no scroll happens, but handleMessage
        // still reposts, so the timer keeps running.
        if (!isAttachedToWindow() ||
                getLayoutManager() == null ||
                !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstCompletePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        // Wraps to 0 at the last item. With 5 items, a first fully visible position of 4 gives 0
        // and a position of 2 gives 3. With no fully visible item the call returns -1, which also
        // gives 0.
        mCurrentPos = firstCompletePosition >= linearLayoutManager.getItemCount() - 1 ?
                0 : firstCompletePosition + 1;

        smoothScrollToPosition(mCurrentPos);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 200 divided by dpi in ms per pixel, for example 0.5 ms at 400 dpi. A dpi of 0
                // falls back to the default to avoid dividing by zero.
                if (displayMetrics.densityDpi > 0) {
                    return 200f / displayMetrics.densityDpi;
                }
                return super.calculateSpeedPerPixel(displayMetrics);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        // Without a layout manager, the call falls back to RecyclerView's own handling.
        if (getLayoutManager() != null) {
            getLayoutManager().startSmoothScroll(linearSmoothScroller);
        } else {
            super.smoothScrollToPosition(position);
        }
    }

    public void startCarousel() {
        // 5000 ms between advances.
        carouselHandler.sendEmptyMessageDelayed(MSG_WHAT_CAROUSEL, 5000);
    }

    public void stopCarousel() {
        carouselHandler.removeMessages(MSG_WHAT_CAROUSEL);
    }

}

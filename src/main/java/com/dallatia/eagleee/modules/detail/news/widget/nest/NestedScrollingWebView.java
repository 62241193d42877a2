package com.dallatia.eagleee.modules.detail.news.widget.nest;

import android.content.Context;
import android.webkit.WebView;

/**
 * The article's WebView. It tells how far the article has been read, in percent of its content
 * height: while it scrolls, and once more when scrolling has stopped.
 */
public class NestedScrollingWebView extends WebView {

    /**
     * No scroll for this many milliseconds counts as a stop.
     */
    private static final long SCROLL_STOP_DELAY = 300L;

    private NewsReadListener newsReadListener;
    private float maxReachedPercent;
    private final Runnable scrollStopped = () -> {
        if (newsReadListener != null) {
            newsReadListener.onNewsReadPercentAfterScrollStop(maxReachedPercent);
        }
    };

    public NestedScrollingWebView(Context context) {
        super(context);
    }

    public void setNewsReadListener(NewsReadListener newsReadListener) {
        this.newsReadListener = newsReadListener;
    }

    /** The furthest point of the article seen so far, 0 to 100. */
    public float getMaxReachedPercent() {
        return maxReachedPercent;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height scaled to view pixels so it compares with the scroll offset.
        float contentHeight = getContentHeight() * getScale();
        // Skipped while the page has no height yet, which also avoids dividing by zero.
        if (contentHeight <= 0) {
            return;
        }
        // Uses the visible bottom edge: scroll 600 with a view 1000 tall on content 3200 tall
        // gives 50.
        float percent = Math.min(100f, (t + getHeight()) * 100f / contentHeight);
        // Only grows, so scrolling back up never lowers the value reported.
        maxReachedPercent = Math.max(maxReachedPercent, percent);
        if (newsReadListener != null) {
            newsReadListener.onNewsReadPercent(maxReachedPercent);
        }
        // Each scroll restarts the wait, so the stop callback fires once, 300 ms after the last
        // scroll.
        removeCallbacks(scrollStopped);
        postDelayed(scrollStopped, SCROLL_STOP_DELAY);
    }

    public interface NewsReadListener {

        void onNewsReadPercent(float percent);

        void onNewsReadPercentAfterScrollStop(float percent);
    }
}

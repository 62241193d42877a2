package com.dallatia.eagleee.modules.detail.news.widget.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The article page as one scroll: the article's WebView on top and the list under it (related
 * news, comments in its footer), each one screen tall. A drag that the WebView can no longer
 * follow moves the whole page until the list's top; a drag back that the list can no longer
 * follow moves it back to the article.
 */
public class NestedScrollingDetailContainer extends ViewGroup {

    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    private boolean needToScrollToCmt;
    /**
     * -1 means nothing has been recorded.
     */
    private int recordedScrollY = -1;
    private int recordedWebScrollY;

    public NestedScrollingDetailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the container's size, so each one fills a screen.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked top to bottom, so the list's top equals the WebView's height and is
        // the largest scroll. For example, height 1920 gives scroll 0 to 1920.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // The flag stays set until a layout that has the list. The scroll is posted so it runs
        // after this layout pass has finished.
        if (needToScrollToCmt && getRecyclerView() != null) {
            needToScrollToCmt = false;
            post(this::scrollToCmtDirect);
        }
    }

    private WebView getWebView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebView) {
                return (WebView) getChildAt(i);
            }
        }
        return null;
    }

    private RecyclerView getRecyclerView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) getChildAt(i);
            }
        }
        return null;
    }

    /** The scroll at which the list's top meets the page's top. */
    private int getRvTop() {
        RecyclerView rv = getRecyclerView();
        return rv != null ? rv.getTop() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                // The drag is taken only past the touch slop and when the container itself can
                // move that way; otherwise the child keeps it. lastY is reset so the first move
                // does not jump by the slop.
                if (Math.abs(dy) > touchSlop && canScrollSelf(dy > 0 ? 1 : -1)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, this stays true until the next down or until onTouchEvent ends the drag.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Accepting the down is needed to receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The fraction of each move is dropped because lastY is updated every time.
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                // Clamped between 0 and the list's top. For example, scroll 1900 plus dy 50 with
                // the list's top at 1920 gives 1920.
                scrollTo(0, Math.max(0, Math.min(getRvTop(), getScrollY() + dy)));
                return true;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                return true;
        }
    }

    /** Down (1): the article is at its end and the list not yet at the top; up (-1): the reverse. */
    private boolean canScrollSelf(int direction) {
        WebView webView = getWebView();
        RecyclerView rv = getRecyclerView();
        if (direction > 0) {
            // With no WebView, the article counts as being at its end.
            return getScrollY() < getRvTop() && (webView == null || !webView.canScrollVertically(1));
        }
        return getScrollY() > 0 && (rv == null || !rv.canScrollVertically(-1));
    }

    /** Brings the list's top to the page's top when the list is partly in view. */
    public void scrollToChildRvTopIfNeed() {
        // Does nothing when the page is on the article's top or already at the list's top.
        if (getScrollY() > 0 && getScrollY() < getRvTop()) {
            scrollTo(0, getRvTop());
        }
    }

    /**
     * Shows the list's last row (the comments): the article at its end, the list at the top and
     * scrolled to its end, smoothly or at once; onlyIfShown leaves a page still on the article.
     */
    public void scrollToChildRvBottom(boolean smooth, boolean onlyIfShown) {
        RecyclerView rv = getRecyclerView();
        if (rv == null || rv.getAdapter() == null || (onlyIfShown && getScrollY() == 0)) {
            return;
        }
        scrollTo(0, getRvTop());
        // With an empty list, the page still moves to the list's top but the list is not scrolled.
        int last = rv.getAdapter().getItemCount() - 1;
        if (last >= 0) {
            if (smooth) {
                rv.smoothScrollToPosition(last);
            } else {
                rv.scrollToPosition(last);
            }
        }
    }

    /** The next layout (after the comments are in place) goes to the comments. */
    public void setNeedToScrollToCmt(boolean needToScrollToCmt) {
        this.needToScrollToCmt = needToScrollToCmt;
        // The layout request makes onLayout run and see the flag.
        requestLayout();
    }

    public void scrollToCmtDirect() {
        scrollToChildRvBottom(false, false);
    }

    /** Keeps where the reader is, to come back from the comments. */
    public void recordScrollDistance() {
        recordedScrollY = getScrollY();
        WebView webView = getWebView();
        recordedWebScrollY = webView != null ? webView.getScrollY() : 0;
    }

    /**
     * Goes back to the place kept by recordScrollDistance, or to the article's top when none was
     * kept; a list still moving (not idle) is stopped first.
     */
    public void scrollWithRecordDistance(boolean isScrollIdle) {
        RecyclerView rv = getRecyclerView();
        if (rv != null) {
            if (!isScrollIdle) {
                rv.stopScroll();
            }
            // The list always returns to its first row.
            rv.scrollToPosition(0);
        }
        WebView webView = getWebView();
        if (webView != null) {
            // The WebView's own scroll is restored only when a place was recorded.
            webView.scrollTo(0, recordedScrollY >= 0 ? recordedWebScrollY : 0);
        }
        // -1, meaning nothing recorded, becomes 0. The reset makes the next call without a new
        // record go to the top.
        scrollTo(0, Math.max(0, recordedScrollY));
        recordedScrollY = -1;
    }
}

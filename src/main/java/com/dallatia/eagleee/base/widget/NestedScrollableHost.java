/*
 * A FrameLayout around one scrollable child inside an RtlViewPager that decides, per gesture,
 * whether the child or the pager receives horizontal drags. Every intercept pass runs
 * handleTouchEvent, which finds and caches the pager ancestor and records the down point. On moves
 * past touch slop, it blocks or releases the pager's interception depending on drag direction and
 * whether the child can still scroll that way.
 */
package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dallatia.eagleee.base.view.viewpager.RtlViewPager;

public class NestedScrollableHost extends FrameLayout {

    public static final String TAG = "NestedScrollableHost";
    public float startX = 0.0F;
    public float startY = 0.0F;
    /**
     * System touch slop in pixels, compared with the scaled drag distances in handleTouchEvent.
     */
    public int touchSlop = 0;

    /**
     * Cached RtlViewPager ancestor, or null while none has been found.
     */
    public ViewParent parentViewPager;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Asks the first child whether it can scroll: orientation 0 is horizontal, 1 vertical, others
     * give false. Direction is the negated sign of diff, since a finger moving right scrolls
     * content back, so diff 12 asks canScrollHorizontally(-1). With no child it returns false.
     */
    public final boolean canScrollInDirection(int orientation, float diff) {

        View scrollableChild = null;
        if (getChildCount() > 0) {
            scrollableChild = getChildAt(0);
        }

        if (scrollableChild == null) {
            return false;
        }

        int direction = -(int) Math.signum(diff);
        switch (orientation) {
            case 0: {
                return scrollableChild.canScrollHorizontally(direction);
            }
            case 1: {
                return scrollableChild.canScrollVertically(direction);
            }
            default:
                return false;
        }
    }

    public final void handleTouchEvent(MotionEvent e) {
        // The pager is looked up once and cached. The walk starts at the grandparent. If no
        // RtlViewPager is found, parent ends as null and the lookup repeats on later events.
        if (parentViewPager == null) {
            ViewParent parent = getParent();
            if (parent == null) {
                return;
            }

            // Walk up to the nearest RtlViewPager ancestor
            while (true) {
                if (parent == null) {
                    break;
                }
                parent = parent.getParent();
                if (parent != null && parent instanceof RtlViewPager) {
                    break;
                }
            }
            parentViewPager = parent;
        }
        // If the child cannot scroll horizontally either way, the pager's interception is left
        // alone and even ACTION_DOWN is not recorded.
        if (!canScrollInDirection(0, -1.0F) && !canScrollInDirection(0, 1.0F)) {
            return;
        }
        switch (e.getAction()) {
            // Until the gesture direction is known, the pager is barred from intercepting and
            // setSelfConsume(false) is passed.
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                if (parentViewPager != null) {
                    if (parentViewPager instanceof RtlViewPager) {
                        ((RtlViewPager) parentViewPager).setSelfConsume(false);
                    }
                    parentViewPager.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - startX;
                float dy = e.getY() - startY;
                // Halving dx means a drag counts as horizontal only if it is more than twice as
                // wide as tall. With dx 40 and dy 25 the values are 20 against 25, so the pager is
                // released.
                float scaledDx = Math.abs(dx) * 0.5F;
                float scaledDy = Math.abs(dy) * 1.0F;
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (scaledDy > scaledDx) {
                        // Gesture is perpendicular, allow all parents to intercept
                        if (parentViewPager != null) {
                            parentViewPager.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScrollInDirection(0, dx)) {
                            // Child can scroll, disallow all parents to intercept
                            if (parentViewPager != null) {
                                parentViewPager.requestDisallowInterceptTouchEvent(true);
                            }

                        } else {
                            // The child is at its limit in this direction, so the pager may
                            // intercept and setSelfConsume(true) is passed.
                            if (parentViewPager != null) {
                                if (parentViewPager instanceof RtlViewPager) {
                                    ((RtlViewPager) parentViewPager).setSelfConsume(true);
                                }
                                parentViewPager.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Runs on every intercept pass; the intercept result itself is FrameLayout's default.
        handleTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

}

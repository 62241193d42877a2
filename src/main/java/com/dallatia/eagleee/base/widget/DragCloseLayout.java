/*
 * Lets the user drag a panel down to close it. onInterceptTouchEvent watches each gesture and
 * takes it over only when the finger has moved down past the touch slop and no visible descendant
 * can still scroll up. From then on, onTouchEvent moves the layout with the finger through
 * translationY. On release it either calls the listener or animates back to 0.
 */
package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Follows a downward drag that its content cannot scroll; let go past a quarter of its height, it
 * calls the drag listener, otherwise it slides back.
 */
public class DragCloseLayout extends FrameLayout {

    public interface DragListener {
        void onDragClose();
    }

    /**
     * Distance in pixels the system still treats as jitter rather than a drag.
     */
    private final int touchSlop;
    private float downY;
    private DragListener dragListener;

    public DragCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y is used because translationY moves this view, so coordinates relative
            // to it would shift as it follows the finger.
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only a downward move counts. For example, with a 16 px slop, a 20 px move down over
            // a list at its top intercepts. An upward move, or a list that can still scroll up,
            // leaves the events to the child.
            return ev.getRawY() - downY > touchSlop && !canScrollUp(this);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; returning true keeps the rest of the
                // gesture coming here.
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // downY stays at the gesture's start, so the offset is the total distance. It is
                // clamped at 0, so dragging above the start leaves the layout in place.
                setTranslationY(Math.max(0, ev.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, a 1200 px tall layout closes once dragged past 300 px. Without a
                // listener it always slides back.
                if (getTranslationY() > getHeight() / 4f && dragListener != null) {
                    dragListener.onDragClose();
                } else {
                    animate().translationY(0).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private static boolean canScrollUp(View view) {
        // -1 asks whether the view can still scroll toward its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Checks every visible descendant recursively, so a list nested in other layouts
                // still blocks the drag while it can scroll.
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

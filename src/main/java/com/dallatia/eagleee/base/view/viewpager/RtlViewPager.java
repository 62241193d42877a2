/*
 * Lets a right-to-left pager claim whole touch gestures for itself, and treats any exception from
 * the base pager's touch handling as a consumed event.
 */
package com.dallatia.eagleee.base.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    /**
     * Public, so direct writes bypass the layout-direction check in setSelfConsume; it is cleared
     * when a gesture ends.
     */
    public boolean selfConsume;

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (selfConsume) {
                // The base class still sees the event so its drag tracking stays current, but
                // returning true keeps children from receiving the gesture.
                super.onInterceptTouchEvent(event);
                return true;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            return true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The reset comes before delegating, so the flag lasts only until the current gesture
        // ends.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            selfConsume = false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void setSelfConsume(boolean consume) {
        // In left-to-right layouts the call is ignored and the flag keeps its value.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            selfConsume = consume;
        }
    }
}

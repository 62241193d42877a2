/*
 * An EditText built on the application context, except for the four-argument constructor, which
 * keeps the given context. On detach it clears View's private mParent and mLayoutParams fields by
 * reflection. The fields are resolved once in a static block; if the lookup fails they stay null
 * and clearing is skipped, and reflection errors while clearing are swallowed.
 */
package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;

public class VelvirioEditText extends EditText {

    public VelvirioEditText(Context context) {
        super(context.getApplicationContext());
    }

    public VelvirioEditText(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public VelvirioEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
    }

    public VelvirioEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onDetachedFromWindow() {
        try {
            if (mParentField != null) {
                mParentField.set(this, null);
            }
            if (mLayoutParamsField != null) {
                mLayoutParamsField.set(this, null);
            }
        } catch (Exception ignored) {
        }

        // This runs after the fields are cleared, so the base detach logic sees a null parent and
        // null layout params.
        super.onDetachedFromWindow();
    }

    public static Field mParentField = null;
    public static Field mLayoutParamsField = null;

    static {
        try {
            mParentField = View.class.getDeclaredField("mParent");
            mParentField.setAccessible(true);
            mLayoutParamsField = View.class.getDeclaredField("mLayoutParams");
            mLayoutParamsField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }
}

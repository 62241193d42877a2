/*
 * Builds toasts whose view is inflated from an app layout holding a message text, with an optional
 * click listener on its root. It then uses reflection on the toast's internal fields to set its
 * window flags. makeText creates a platform toast, swaps in the custom view and applies the flags,
 * and the caller must still show the returned toast.
 */
package com.dallatia.eagleee.base.view.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallatia.eagleee.R;

import java.lang.reflect.Field;

public class CustomToast {

    public static void applyWindowFlags(final Toast toast) {
        try {
            // Fields are read by name; if one is absent at runtime, the exception is caught below
            // and the toast keeps its default window flags.
            Object mTN = getDeclaredFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = getDeclaredFieldValue(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;

                    // The assignment replaces every existing flag with exactly these two: keep the
                    // screen on while the toast is visible, and never take input focus.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getDeclaredFieldValue(Object object, String propertyName)
            throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // setAccessible lets a non-public field be read.
        Field field = object.getClass().getDeclaredField(propertyName);

        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, null);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, View.OnClickListener onClickListener) {
        // Inflate the Layout
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.custom_toast_layout, null);
        TextView textView = layout.findViewById(R.id.message);
        LinearLayout customToastRoot = layout.findViewById(R.id.custom_toast_root);
        // The three-argument overload passes null here.
        customToastRoot.setOnClickListener(onClickListener);
        textView.setText(text);
        toast.setView(layout);
        applyWindowFlags(toast);
        return toast;
    }


}

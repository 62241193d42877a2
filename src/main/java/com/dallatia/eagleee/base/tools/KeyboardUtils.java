/*
 * Shows, toggles or hides the soft keyboard through InputMethodManager. Before showing, a method
 * makes the EditText focusable and focused, because the keyboard attaches to the focused view.
 * Hiding needs a window token, taken from the activity's decor view or from the field.
 */
package com.dallatia.eagleee.base.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        // Focus is set first; showSoftInput generally has no effect on a view that is not focused.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void toggleSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle shows the keyboard if it is hidden and hides it if it is shown. SHOW_FORCED
        // keeps it up until something hides it explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        // Focus is cleared before hiding so the field does not keep the input connection.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

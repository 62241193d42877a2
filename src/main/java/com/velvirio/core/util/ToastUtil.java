/*
 * Shows short toasts on the app context, either from plain text or from a string resource that is
 * resolved first and then passed to the text overload.
 */
package com.velvirio.core.util;

import android.widget.Toast;

import com.velvirio.core.app.AppModule;

public class ToastUtil {

    public static void showToast(int resId) {
        showToast(AppModule.provideAppContext().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(AppModule.provideAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}

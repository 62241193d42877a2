/*
 * Gives subclass dialogs one overridable place to handle the Back key before the dialog's own
 * handling.
 */
package com.dallatia.eagleee.base.support;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment whose dialog hands the Back key to onDialogBackPressed; true consumes it.
 */
public class BaseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the key-up of Back reaches the hook, so one press calls it once. Returning false
        // lets the dialog's own Back handling run.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && onDialogBackPressed());
        return dialog;
    }

    /**
     * Default false, so Back behaves as in a plain DialogFragment until a subclass overrides this.
     */
    public boolean onDialogBackPressed() {
        return false;
    }
}

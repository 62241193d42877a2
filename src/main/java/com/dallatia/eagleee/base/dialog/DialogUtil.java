/*
 * Static helpers for building dialogs. One builds the confirmation fragment with its listener
 * attached. One builds a plain message dialog from the dialog_item layout. One later rewrites that
 * dialog's message text. The callers must show the returned dialogs themselves.
 */
package com.dallatia.eagleee.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallatia.eagleee.R;

public class DialogUtil {
    /**
     * Creates the fragment through its factory so the content survives recreation, then attaches
     * the listener. The caller shows it.
     */
    public static DialogFragment getConfirmDialog(CharSequence content, ConfirmDialogFragment.DialogFragmentInterface listener) {
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.getConfirmDialogFragment(content);
        confirmDialogFragment.setDialogFragmentInterface(listener);
        return confirmDialogFragment;
    }

    /**
     * 弹出对话框
     *
     * @param context
     * @param message
     */
    public static Dialog showDialog(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Dialog dialog = new Dialog(context, R.style.MDialog_loading);
        // Inflated with a null root, so the layout's root layout_* attributes are not applied.
        // setContentView gives the view its window.
        View view = inflater.inflate(R.layout.dialog_item, null);
        TextView tv_message = view.findViewById(R.id.dialog_notice);
        tv_message.setText(message);
        dialog.setContentView(view);
        // The back key cancels the dialog, but taps outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 更新对话框消息
     *
     * @param dialog
     * @param message
     */
    public static void updateDialogMessage(Dialog dialog, String message) {
        // A null or empty message leaves the old text in place. The dialog must contain
        // dialog_notice, as dialogs from showDialog do.
        if (dialog != null && !TextUtils.isEmpty(message)) {
            TextView tv_message = dialog.findViewById(R.id.dialog_notice);
            tv_message.setText(message);
        }
    }

}

package com.dallatia.eagleee.base.widget.customDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.base.support.BaseDialogFragment;

/**
 * Two-button confirmation dialog (title, message, negative and positive) set up by its Builder.
 */
public class CustomDialogV2 extends BaseDialogFragment {

    private Builder mBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBuilder == null) {
            // Re-created without its builder (the listeners are gone): nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mBuilder == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(mBuilder.mTitle)
                .setMessage(mBuilder.mMessage)
                .setNegativeButton(mBuilder.mNegative, mBuilder.mNegativeListener)
                .setPositiveButton(mBuilder.mPositive, mBuilder.mPositiveListener)
                .create();
    }

    public static class Builder {
        private String mTitle;
        private String mMessage;
        private String mNegative;
        private String mPositive;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        public Builder negative(String text, DialogInterface.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder positive(String text, DialogInterface.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

        public CustomDialogV2 show(FragmentManager fm) {
            CustomDialogV2 dialog = new CustomDialogV2();
            dialog.mBuilder = this;
            dialog.show(fm, "CustomDialogV2");
            return dialog;
        }
    }
}

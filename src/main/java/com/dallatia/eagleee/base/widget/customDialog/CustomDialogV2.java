/*
 * Confirmation dialog that keeps CustomDialogFragment's Builder but draws its own layout.
 * onCreateView inflates the layout, and when a Builder is set, initViews copies its title, message
 * and button texts in, hiding each empty one. Each button calls its Builder listener with the
 * dialog and the button constant, then dismisses.
 */
package com.dallatia.eagleee.base.widget.customDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.CustomDialogFragment;

/**
 * Two-button confirmation dialog (title, message, negative and positive) set up by its Builder.
 * A button runs its listener, then closes the dialog.
 */
public class CustomDialogV2 extends CustomDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the parent's view handling, so a view set on the Builder is not shown.
        View v = inflater.inflate(R.layout.custom_dialog_v2, container, false);
        // With no builder, the instance was restored and the parent's onCreate has already
        // dismissed it; the bare layout is returned.
        if (mDialogBuilder != null) {
            initViews(v);
        }
        return v;
    }

    @Override
    public void initViews(View view) {
        setText(view.findViewById(R.id.custom_dialog_title), mDialogBuilder.title);
        setText(view.findViewById(R.id.custom_dialog_message), mDialogBuilder.message);
        setButton(view.findViewById(R.id.custom_dialog_negative), mDialogBuilder.negative,
                mDialogBuilder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        setButton(view.findViewById(R.id.custom_dialog_positive), mDialogBuilder.positive,
                mDialogBuilder.positiveListener, DialogInterface.BUTTON_POSITIVE);
    }

    private void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Empty or null text hides the view, so e.g. a dialog with no negative text shows only one
        // button.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        setText(button, text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, the same values a platform
                // AlertDialog listener receives.
                listener.onClick(getDialog(), which);
            }
            // Dismisses even without a listener, so every button closes the dialog. The state-loss
            // variant avoids an exception when clicked after the state was saved.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Changes only which fragment show creates; the setters are inherited and keep the subclass
     * type through their generic return.
     */
    public static class Builder extends CustomDialogFragment.Builder {

        @Override
        public CustomDialogFragment show(FragmentManager fm) {
            return show(fm, "CustomDialogV2");
        }

        @Override
        public CustomDialogFragment show(FragmentManager fm, String tag) {
            CustomDialogV2 dialog = new CustomDialogV2();
            dialog.setBuilder(this);
            dialog.show(fm, tag);
            return dialog;
        }
    }
}

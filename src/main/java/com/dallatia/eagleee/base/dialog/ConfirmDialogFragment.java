/*
 * Wraps a one-button confirmation dialog in a DialogFragment. The message travels through the
 * arguments bundle: the factory stores it, onCreate reads it back, and onCreateDialog passes it to
 * the inner ConfirmDialog before that dialog builds its views. The OK button dismisses the dialog,
 * and the fragment's cancel and dismiss callbacks are forwarded to an optional listener. The
 * listener is held only in a field, so unlike the content it is not kept in the arguments.
 */
package com.dallatia.eagleee.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;

public class ConfirmDialogFragment extends BaseDialogFragment {
    public static final String TAG = "ConfirmDialogFragment";

    /**
     * Optional and may stay null. Each callback checks it before forwarding.
     */
    public DialogFragmentInterface listener;

    public static final String ARG_KEY_CONTENT = "content";

    public CharSequence content;

    public interface DialogFragmentInterface {
        void onCancel(DialogInterface di);

        void onDismiss(DialogInterface di);
    }

    /**
     * Put the content in the arguments rather than a field, because the framework keeps arguments
     * when it recreates the fragment and onCreate reads them back.
     */
    public static ConfirmDialogFragment getConfirmDialogFragment(CharSequence content) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(ARG_KEY_CONTENT, content);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press, is normally followed by a dismiss, so a listener can
        // receive both onCancel and onDismiss for one close.
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only absent if the fragment was built without the factory. content then
        // stays null and the dialog text shows empty.
        if (getArguments() != null) {
            content = getArguments().getCharSequence(ARG_KEY_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ConfirmDialog okDialog = new ConfirmDialog(getActivity());
        // The content has to be set here, before the dialog's onCreate runs, because bindViews
        // copies it into the TextView only once.
        okDialog.setContent(content);
        return okDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    public void setDialogFragmentInterface(DialogFragmentInterface listener) {
        this.listener = listener;
    }

    /**
     * Dialog that uses layout dialog_ok and style MyDialog. Its text is fixed when it is created.
     */
    public static class ConfirmDialog extends Dialog {

        public View okButton;

        public TextView contentView;

        public CharSequence content;

        public ConfirmDialog(Context context) {
            super(context, R.style.MyDialog);
        }

        /**
         * This needs setContentView to have run first, since both findViewById lookups search the
         * inflated dialog_ok layout.
         */
        public final void bindViews() {
            contentView = findViewById(R.id.dialog_ok_content);
            contentView.setText(content);
            okButton = findViewById(R.id.dialog_ok_btn);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss rather than cancel, so tapping OK fires only the fragment's
                    // onDismiss path, not onCancel.
                    dismiss();
                }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_ok);
            bindViews();

        }

        /**
         * This only updates the field. Calling it after onCreate does not change the visible text.
         */
        public void setContent(CharSequence content) {
            this.content = content;
        }
    }

}

/*
 * Shows a full-width dialog whose only dynamic content is one text line, taken from the Builder's
 * followInfo. Builder.show creates the dialog, attaches itself through setBuilder and then shows
 * it under a tag. onCreateView inflates the layout and, only when a builder is attached, calls
 * initViews, which casts the builder back to Builder to read the text. A fragment created without
 * a builder dismisses itself instead of binding views.
 */
package com.dallatia.eagleee.base.widget.customDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.CustomDialogFragment;

public class NotifyPermissionFollowDialog extends CustomDialogV2 {

    @Override
    public void initDialogAttributes() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        TextView tvContent = view.findViewById(R.id.follow_author_tip);
        // The cast only holds when the attached builder is this class's Builder, which
        // Builder.show ensures; any other builder type would throw ClassCastException here.
        tvContent.setText(((Builder) mDialogBuilder).followInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notify_permission_follow_dialog, container, false);

        if (mDialogBuilder != null) {
            initViews(v);
        } else {
            dismissAllowingStateLoss();
        }

        return v;
    }

    public static class Builder extends CustomDialogFragment.Builder {

        public CharSequence followInfo;

        public Builder followInfo(CharSequence content) {
            this.followInfo = content;
            return this;
        }

        @Override
        public CustomDialogFragment show(FragmentManager fm) {
            // Falls back to a fixed tag when the caller gives none.
            return show(fm, "CustomDialogFragment");
        }

        @Override
        public CustomDialogFragment show(FragmentManager fm, String tag) {
            NotifyPermissionFollowDialog dialog = new NotifyPermissionFollowDialog();
            // setBuilder has to come before show, so that onCreateView finds the builder when the
            // fragment's view is created.
            dialog.setBuilder(this);
            dialog.show(fm, tag);
            return dialog;
        }
    }
}

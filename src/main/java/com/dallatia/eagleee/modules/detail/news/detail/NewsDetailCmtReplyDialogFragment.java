/*
 * The host sets mCmtReplyFragment before the dialog shows. onCreateView returns a bare FrameLayout
 * with the reply container id, and onViewCreated puts that fragment into it once. Each start pins
 * the window to the bottom at full width and 70% of the screen height, and cancelling calls the
 * reply fragment's close.
 */
package com.dallatia.eagleee.modules.detail.news.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;

/**
 * Shows a comment's reply fragment in a bottom dialog over the article; closing the dialog closes
 * the replies.
 */
public class NewsDetailCmtReplyDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before the dialog is shown; a plain field is not restored with the fragment.
     */
    public BaseCommentReplyFragment mCmtReplyFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.cmt_reply_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCmtReplyFragment == null) {
            // Recreated without its reply fragment: nothing to show.
            dismissAllowingStateLoss();
        } else if (getChildFragmentManager().findFragmentById(R.id.cmt_reply_container) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.cmt_reply_container, mCmtReplyFragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // For example, a 2000 px tall screen gives a 1400 px window; the cast drops any
            // fraction.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (getResources().getDisplayMetrics().heightPixels * 0.7f));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCmtReplyFragment != null) {
            mCmtReplyFragment.close();
        }
    }
}

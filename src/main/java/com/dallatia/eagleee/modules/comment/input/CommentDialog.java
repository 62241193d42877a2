/*
 * Collects the typed text and the anonymous switch, runs sign-in, and then hands the text to a
 * SendCommentListener that the host supplies through Builder; the dialog never posts anything
 * itself. Builder.build copies its settings into a new dialog, so they must all be set before
 * build. showKeyBoard is read twice: in onCreateView to focus the box, and in onStart to set the
 * soft input mode. The sign-in subscription lives in a CompositeDisposable that is cleared when
 * the view is destroyed, so a sign-in that finishes after that no longer reaches the listener.
 */
package com.dallatia.eagleee.modules.comment.input;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.bean.AccountRequest;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Bottom input box for a new comment: text, an anonymous switch and a send button. A blank text is
 * not sent; sending shows a spinner until the host calls hideProgressDialog. Without a signed-in
 * user it signs in through AccountManager.loginIfNeed first.
 */
public class CommentDialog extends BaseDialogFragment {

    /**
     * This dialog always passes null for newsId, parentId and commentFeedBean and 0 for
     * commentPosition, so the receiver must fill those in itself; isAnonymous arrives as the
     * string "1" or "0".
     */
    public interface SendCommentListener {
        void sendComment(String content, String newsId, String parentId, String isAnonymous, int commentPosition, CommentFeedBean commentFeedBean);
    }

    /**
     * With no listener set, the send button does nothing at all, and no spinner or sign-in starts.
     */
    private SendCommentListener sendCommentListener;
    private boolean showKeyBoard;
    /**
     * Assigned only in onCreateView; hideProgressDialog checks it for null because the host may
     * call it before the view exists.
     */
    private View progressView;
    private SourceBean mSourceBean;
    private String loginTitle;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_dialog, container, false);
        EditText editText = view.findViewById(R.id.comment_dialog_edit);
        CompoundButton anonymous = view.findViewById(R.id.comment_dialog_anonymous);
        progressView = view.findViewById(R.id.comment_dialog_progress);
        view.findViewById(R.id.comment_dialog_send).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The trim makes a box holding only spaces or newlines count as blank.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content) || sendCommentListener == null) {
                    return;
                }
                // The spinner is shown before sign-in so that it also covers the time the user
                // spends signing in.
                progressView.setVisibility(View.VISIBLE);
                String isAnonymous = anonymous.isChecked() ? "1" : "0";
                // If sign-in succeeds, the spinner stays up until the host calls
                // hideProgressDialog. If sign-in fails, the spinner is hidden here and the text
                // stays in the box.
                mCompositeDisposable.add(AccountModule.provideAccountManager()
                        .loginIfNeed(getActivity(), new AccountRequest.Builder()
                                .loginType("login_dialog_type")
                                .sourceBean(mSourceBean)
                                .setSource(loginTitle)
                                .build())
                        .subscribe(response -> sendCommentListener.sendComment(content, null, null, isAnonymous, 0, null),
                                throwable -> hideProgressDialog()));
            }
        });
        if (showKeyBoard) {
            editText.requestFocus();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when Builder.setDialog(false) embeds this as a plain fragment, and
        // then no window setup happens.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // The window is pinned to the bottom of the screen at full width and with the height
            // of its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (showKeyBoard) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose keeps the container usable, so it can still take subscriptions
        // if the view is created again.
        mCompositeDisposable.clear();
    }

    public void hideProgressDialog() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public static class Builder {
        /**
         * This defaults to true. false shows the box inline with no dialog window.
         */
        private boolean isDialog = true;
        private boolean showKeyBoard;
        private SendCommentListener sendCommentListener;
        private SourceBean mSourceBean;
        private String loginTitle;

        /**
         * Why a sign-in is asked for, passed on to loginIfNeed.
         */
        public Builder loginTitle(String loginTitle) {
            this.loginTitle = loginTitle;
            return this;
        }

        public Builder sourceBean(SourceBean sourceBean) {
            mSourceBean = sourceBean;
            return this;
        }

        public Builder setDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder showKeyBoard(boolean showKeyBoard) {
            this.showKeyBoard = showKeyBoard;
            return this;
        }

        public Builder sendCommentListener(SendCommentListener listener) {
            sendCommentListener = listener;
            return this;
        }

        public CommentDialog build() {
            CommentDialog dialog = new CommentDialog();
            dialog.setShowsDialog(isDialog);
            dialog.showKeyBoard = showKeyBoard;
            dialog.sendCommentListener = sendCommentListener;
            dialog.mSourceBean = mSourceBean;
            dialog.loginTitle = loginTitle;
            return dialog;
        }
    }
}

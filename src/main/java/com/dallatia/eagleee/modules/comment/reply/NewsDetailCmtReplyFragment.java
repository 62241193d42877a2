/*
 * Supplies the views and input for a reply screen whose loading and list logic live in
 * BaseCommentReplyFragment. It hands that base class its RecyclerView and RefreshLayout, shows the
 * root comment's user and text from the "root_user" and "root_content" arguments, and closes on
 * the close button or Back. The bottom bar opens a CommentDialog whose text goes straight to
 * mViewModel.uploadCommentInsert.
 */
package com.dallatia.eagleee.modules.comment.reply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;
import com.dallatia.eagleee.modules.comment.input.CommentDialog;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The article page's replies under one comment: the comment on top, its replies below, and an
 * input bar that sends a reply to it.
 */
public class NewsDetailCmtReplyFragment extends BaseCommentReplyFragment {

    /**
     * Replaced by a new dialog on each showCommentBox call. The send callback reads this field, so
     * it must hold the dialog that is showing.
     */
    public CommentDialog commentDialog;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_reply_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.reply_root_user)).setText(getArguments().getString("root_user"));
            ((TextView) view.findViewById(R.id.reply_root_content)).setText(getArguments().getString("root_content"));
        }
        view.findViewById(R.id.reply_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                close();
            }
        });
        view.findViewById(R.id.ll_detail_bottom_comment).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCommentBox();
            }
        });
        return view;
    }

    /**
     * The base class gets its views through these getters; they return null before onCreateView.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Back always closes this screen and is always reported as handled, so the host never
        // handles that press itself.
        close();
        return true;
    }

    public void showCommentBox() {
        commentDialog = new CommentDialog.Builder()
                .setDialog(true)
                .showKeyBoard(true)
                .sendCommentListener((content, newsId, parentId, isAnonymous, commentPosition, commentFeedBean) -> {
                    // The spinner is hidden and the box dismissed before the upload starts, so the
                    // view model, not the dialog, shows how the upload goes. commentPosition
                    // arrives as 0 from CommentDialog.
                    commentDialog.hideProgressDialog();
                    commentDialog.dismiss();
                    mViewModel.uploadCommentInsert(null, content, isAnonymous, commentPosition, "", null);
                }).build();
        commentDialog.show(getChildFragmentManager(), "CommentDialog");
    }
}

package com.dallatia.eagleee.modules.comment.base;

/**
 * Replies under one comment (arguments "newsId" and "root", the comment's id), handed to the host
 * through CommentListener.addReply; close() tells the comment list that opened it.
 */
public abstract class BaseCommentReplyFragment extends BaseCommentFragment {

    private Runnable onReplyCloseListener;

    public void setOnReplyCloseListener(Runnable listener) {
        onReplyCloseListener = listener;
    }

    /**
     * This does not remove the fragment itself. The listener set by the opening list asks the host
     * to do so.
     */
    public void close() {
        if (onReplyCloseListener != null) {
            onReplyCloseListener.run();
        }
    }
}

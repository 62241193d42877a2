/*
 * Callbacks a comment page sends its host: count changes, input requests, post and delete results,
 * and reply fragments added or removed.
 */
package com.dallatia.eagleee.modules.comment.cmt;

import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;

public interface CommentListener {

    void commentNumChange(int num);

    void showCommentInput(CommentFeedBean commentInfo);

    void commentPost(boolean isPost);

    void commentDelete(boolean isDelete);

    void removeReply();

    void addReply(BaseCommentReplyFragment fragment);
}

package com.dallatia.eagleee.modules.comment.bean;

import com.velvirio.kernel.model.BaseCommentInfo;

/**
 * A listed comment: the server's id and like count with its author's name; commentId is null
 * until the server has one.
 */
public class CommentInfo extends BaseCommentInfo {

    public String commentId;

    public String newsId;

    public String userName;

    public int likeCount;

    public boolean isLiked;

    /** Sent by this user: it may be deleted. */
    public boolean isMine;

    /** Its replies open from this list (top-level comments of a list that has a reply screen). */
    public boolean canReply;

    public int replyCount;
}

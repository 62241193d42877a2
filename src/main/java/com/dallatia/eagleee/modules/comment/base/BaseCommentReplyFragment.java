package com.dallatia.eagleee.modules.comment.base;

import com.dallatia.eagleee.base.support.BaseFragment;

/**
 * Replies under one comment, handed to the host through CommentListener.addReply.
 */
public abstract class BaseCommentReplyFragment extends BaseFragment {
}

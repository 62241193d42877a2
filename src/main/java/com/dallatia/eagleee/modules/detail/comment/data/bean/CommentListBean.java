/*
 * Maps one page of a comment thread from JSON with fastjson: the page info, the root comment, the
 * upper entry and the list of replies.
 */
package com.dallatia.eagleee.modules.detail.comment.data.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.modules.detail.bean.serverbean.CommentReplyInfo;

import java.util.List;

public class CommentListBean {
    @JSONField(name = "page")
    public CommentPageBean commentPageBean;

    @JSONField(name = "root")
    public CommentReplyInfo commentRootInfo;

    @JSONField(name = "upper")
    public CommentUpperBean commentUpperBean;

    @JSONField(name = "replies")
    public List<CommentReplyInfo> commentReplyInfos;

}

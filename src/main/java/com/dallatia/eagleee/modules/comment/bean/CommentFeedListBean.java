/*
 * One comment list result: the comment rows, a root row, two counts and an author id.
 */
package com.dallatia.eagleee.modules.comment.bean;

import java.util.List;

public class CommentFeedListBean {
    public List<CommentFeedBean> commentInfoList;
    public CommentFeedBean commentRootInfo;
    public int count;
    public int acount;
    public String authorId;
}

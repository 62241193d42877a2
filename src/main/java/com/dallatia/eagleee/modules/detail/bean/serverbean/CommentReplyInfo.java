/*
 * fastjson builds this from server JSON. replyInfos holds the same type, so a comment can carry
 * nested replies of the same shape.
 */
package com.dallatia.eagleee.modules.detail.bean.serverbean;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentContentBean;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentUserBean;

import java.util.List;

/**
 * A comment or reply. Fields without @JSONField are local state set by CommentRepository.
 */
public class CommentReplyInfo {

    @JSONField(name = "commentId")
    public String commentId;

    @JSONField(name = "ctime")
    public String ctime;

    @JSONField(name = "rcount")
    public int rcount;

    @JSONField(name = "isAnonymous")
    public int isAnonymous;

    @JSONField(name = "likeCount")
    public int likeCount;

    @JSONField(name = "commentUserBean")
    public CommentUserBean commentUserBean;

    @JSONField(name = "commentContentBean")
    public CommentContentBean commentContentBean;

    @JSONField(name = "replyInfos")
    public List<CommentReplyInfo> replyInfos;

    /**
     * fastjson still reads and writes these unannotated public fields under their own names.
     * commentLiveData is the only field kept out of JSON in both directions.
     */
    public boolean commentChecked;

    public String commentReplyTopName;

    public String commentReplyContent;

    public String requestId;

    public boolean isAuthor;

    public int commentStatus;

    @JSONField(serialize = false, deserialize = false)
    public MutableLiveData<Object> commentLiveData;
}

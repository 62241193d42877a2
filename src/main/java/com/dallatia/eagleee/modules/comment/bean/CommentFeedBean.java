/*
 * One row of the comment list. A row carries a comment in baseCommentInfo, an ad in adBean, or
 * nothing but a marker kind. itemType tells the adapter which view provider draws the row.
 */
package com.dallatia.eagleee.modules.comment.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.velvirio.kernel.model.BaseCommentInfo;

public class CommentFeedBean {
    /**
     * These are the values for itemType. CommentAdapter hands the row's itemType straight back as
     * its view type. A row is therefore drawn by whichever registered provider claims the same
     * number.
     */
    public @interface ItemType {
        int COMMENT_ITEM = 10;
        int COMMENT_ROOT_ITEM = 11;
        int LOADING_ITEM = 100;
        int AD_ADMOB_ITEM = 12;
        int AD_SELF_ITEM = 13;
        int EMPTY_ITEM = 101;
        int COMMENT_COUNT_ITEM = 20;
    }

    public CommentFeedBean() {

    }

    public CommentFeedBean(BaseCommentInfo baseCommentInfo) {
        this.baseCommentInfo = baseCommentInfo;
    }

    public BaseCommentInfo baseCommentInfo;

    public boolean isAuthor;

    public String uploadRequestId;

    public JSONObject track;

    public int commentStatus;

    public int errCode;

    public int itemType;

    public String authorSid;

    /**
     * For a COMMENT_COUNT_ITEM row, CommentFragment.onListLoad stores the comment count here.
     */
    public int extra;

    public int rePost;

    /**
     * fastjson leaves this field out when serializing. isAdBean treats any non-null value as
     * marking an ad row.
     */
    @JSONField(serialize = false)
    public IAdBean adBean;

    public IAdBean getIAdBean() {
        return adBean;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isAdBean() {
        return adBean != null;
    }

    public void setIAdBean(IAdBean adBean) {
        this.adBean = adBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

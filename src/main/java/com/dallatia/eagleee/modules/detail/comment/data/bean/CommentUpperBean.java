/*
 * Carries one id, which fastjson reads from the JSON key mid.
 */
package com.dallatia.eagleee.modules.detail.comment.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentUpperBean {
    @JSONField(name = "mid")
    public String sid;
}

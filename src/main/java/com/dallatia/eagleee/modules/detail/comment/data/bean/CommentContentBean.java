/*
 * Holds one comment's text and sending details, which fastjson fills from JSON keys such as
 * message and plat.
 */
package com.dallatia.eagleee.modules.detail.comment.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentContentBean {
    @JSONField(name = "message")
    public String content;

    @JSONField(name = "members")
    public String members;

    @JSONField(name = "device")
    public String device;

    @JSONField(name = "plat")
    public int plat;
}

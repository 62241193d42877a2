package com.dallatia.eagleee.modules.detail.bean.serverbean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The comment that the server stored.
 */
public class UserComment {

    /**
     * The server's id for the comment, read from the JSON key "commentId".
     */
    @JSONField(name = "commentId")
    public String commentId;
}

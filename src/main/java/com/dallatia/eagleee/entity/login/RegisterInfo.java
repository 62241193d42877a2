package com.dallatia.eagleee.entity.login;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the silent registration submits: the chosen user name and head image.
 */
public class RegisterInfo {

    /**
     * Serialized under snake_case keys, unlike the camelCase keys of the other entities.
     */
    @JSONField(name = "user_name")
    public String userName;

    @JSONField(name = "head_portrait")
    public String headPortrait;
}

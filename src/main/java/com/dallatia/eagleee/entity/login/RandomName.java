package com.dallatia.eagleee.entity.login;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user name that the server suggests.
 */
public class RandomName {

    /**
     * Null if the response lacks the name key.
     */
    @JSONField(name = "name")
    public String name;
}

package com.dallatia.eagleee.modules.login.module.entry;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The account the server keeps for this device (the silent login), with its token.
 */
public class SilentLoginAccount {

    /**
     * Each field takes the server's snake_case key; a missing key leaves null, or 0 for user_from.
     */
    @JSONField(name = "sid")
    public String sid;

    @JSONField(name = "user_from")
    public int user_from;

    @JSONField(name = "user_name")
    public String user_name;

    @JSONField(name = "face")
    public String face;

    @JSONField(name = "token")
    public String token;
}

package com.dallatia.eagleee.modules.login.module.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.modules.account.data.bean.Account;

/**
 * The data of the email-login and name-update replies: the signed-in user's token and account.
 */
public class SilentLoginInfo {

    /**
     * Either field stays null when the reply lacks its key.
     */
    @JSONField(name = "token")
    public String token;

    @JSONField(name = "account")
    public Account account;
}

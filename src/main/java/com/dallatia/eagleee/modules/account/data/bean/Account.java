/*
 * fastjson fills userId from the "sid" key; isProfileValid only checks that a profile is present.
 */
package com.dallatia.eagleee.modules.account.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Account {

    @JSONField(name = "sid")
    public String userId;

    @JSONField(name = "profile")
    public Profile profile;

    public boolean isProfileValid() {
        return profile != null;
    }
}

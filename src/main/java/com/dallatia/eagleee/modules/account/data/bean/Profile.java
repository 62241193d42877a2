/*
 * The user's profile, which fastjson maps from snake_case keys;
 * AccountRepository.preUpdateHeadAvatar can set headPortrait to a local path before the upload
 * ends.
 */
package com.dallatia.eagleee.modules.account.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Profile {

    @JSONField(name = "user_name")
    public String userName;

    @JSONField(name = "head_portrait")
    public String headPortrait;

    /** "1" male, "2" female, anything else unset. */
    @JSONField(name = "gender")
    public String gender;

    /** Milliseconds; 0 when unset. */
    @JSONField(name = "birthday")
    public long birthday;

    @JSONField(name = "interest")
    public List<String> interest;
}

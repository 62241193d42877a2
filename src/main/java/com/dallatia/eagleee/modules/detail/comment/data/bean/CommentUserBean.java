/*
 * Describes a commenting user as fastjson reads it from JSON: identity and profile fields, plus
 * two level tracks, creation and community, each with a level, a level description and a current
 * and next score.
 */
package com.dallatia.eagleee.modules.detail.comment.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentUserBean {

    @JSONField(name = "sid")
    public String sid;

    @JSONField(name = "user_name")
    public String userName;

    @JSONField(name = "velvirio_id")
    public String velvirioId;

    @JSONField(name = "user_type")
    public int userType;

    @JSONField(name = "phone_number")
    public String phoneNumber;

    @JSONField(name = "gender")
    public int gender;

    @JSONField(name = "head_portrait")
    public String headPortrait;

    @JSONField(name = "national_code")
    public String nationalCode;

    @JSONField(name = "last_comment")
    public String lastComment;

    @JSONField(name = "createLevel")
    public int createLevel;

    @JSONField(name = "communityLevel")
    public int communityLevel;

    @JSONField(name = "createLevelDesc")
    public String createLevelDesc;

    @JSONField(name = "communityLevelDesc")
    public String communityLevelDesc;

    /**
     * The JSON keys createScore, createNextScore, communityScore and communityNextScore land in
     * the four fields named with Exp below.
     */
    @JSONField(name = "createScore")
    public long createCurrentExp;

    @JSONField(name = "createNextScore")
    public long createNextExp;

    @JSONField(name = "communityScore")
    public long communityCurrentExp;

    @JSONField(name = "communityNextScore")
    public long communityNextExp;



}

/*
 * Author of a news item as parsed by fastjson: id, name, head image, source type, gender, follower
 * count and tags.
 */
package com.dallatia.eagleee.entity.news;

import com.alibaba.fastjson.annotation.JSONField;

public class AuthorEntity {

    @JSONField(name = "sid")
    public String sid;
    @JSONField(name = "authorName")
    public String authorName;
    @JSONField(name = "headPortrait")
    public String headPortrait;
    @JSONField(name = "sourceType")
    public int sourceType;
    @JSONField(name = "gender")
    public int gender;
    /**
     * A long, so follower counts above the int range still parse.
     */
    @JSONField(name = "followers")
    public long followers;
    /**
     * Comma-separated.
     */
    @JSONField(name = "tags")
    public String tags;
}

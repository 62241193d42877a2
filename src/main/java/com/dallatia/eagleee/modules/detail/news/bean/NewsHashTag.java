package com.dallatia.eagleee.modules.detail.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A hashtag a news item carries; its feed is the hashtag page.
 */
public class NewsHashTag {

    /**
     * The hashtag row reads both fields by these JSON keys, so renaming a key breaks that row.
     */
    @JSONField(name = "tagId")
    public String tagId;
    @JSONField(name = "tagName")
    public String tagName;
}

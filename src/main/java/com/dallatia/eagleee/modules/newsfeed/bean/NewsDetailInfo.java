package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * How a list item's article page is loaded: its URL and whether it is preloaded while listed.
 */
public class NewsDetailInfo {

    /**
     * False when the key is missing.
     */
    @JSONField(name = "needCache")
    public boolean needCache;

    @JSONField(name = "newsUrl")
    public String newsUrl;
}

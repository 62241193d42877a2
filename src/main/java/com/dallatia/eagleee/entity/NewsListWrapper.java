/*
 * Parses a news list response into the items from "lists" and a ConfigBean from "bubble"; each
 * stays null when its key is absent.
 */
package com.dallatia.eagleee.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.entity.config.ConfigBean;
import com.dallatia.eagleee.entity.news.NewsEntity;

import java.util.List;

public class NewsListWrapper {

    @JSONField(name = "lists")
    public List<NewsEntity> lists;
    @JSONField(name = "bubble")
    public ConfigBean bubble;
}

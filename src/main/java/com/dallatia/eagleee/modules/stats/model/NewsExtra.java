package com.dallatia.eagleee.modules.stats.model;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.entity.news.NewsEntity;

/**
 * Stats details of one news item: its server track and the item itself.
 */
public class NewsExtra {

    public JSONObject track;

    public NewsEntity newsEntity;
}

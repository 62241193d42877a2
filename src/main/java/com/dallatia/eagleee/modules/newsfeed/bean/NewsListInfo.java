package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velvirio.kernel.model.BaseNewsInfo;

import java.util.List;

/**
 * A list of news from the detail servers, with what the server says about showing it (e.g.
 * "title", "show_num").
 */
public class NewsListInfo {

    @JSONField(name = "lists")
    public List<BaseNewsInfo> lists;

    /**
     * Raw JSON read key by key; an absent key gives null.
     */
    @JSONField(name = "extras")
    public JSONObject extras;
}

package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ListNewsBean {

    @JSONField(name = "newsId")
    public String newsId;

    @JSONField(name = "videoInfo")
    public VideoUrlBean videoInfo;
}

package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ListNewsBean {

    @JSONField(name = "newsId")
    public String newsId;

    @JSONField(name = "hashId")
    public String hashId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "videoInfo")
    public VideoUrlBean videoInfo;
}

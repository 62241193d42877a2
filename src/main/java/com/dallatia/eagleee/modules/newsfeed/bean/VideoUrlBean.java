/*
 * JSON model of a video's duration and its list of PlayUrlBean download entries.
 */
package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class VideoUrlBean {

    @JSONField(name = "duration")
    public int duration;

    @JSONField(name = "downloadUrl")
    public List<PlayUrlBean> downloadUrl;
}

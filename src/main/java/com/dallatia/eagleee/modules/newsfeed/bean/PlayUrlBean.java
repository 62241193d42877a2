/*
 * JSON-mapped video file entry holding its url and its size.
 */
package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PlayUrlBean {

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "size")
    public long size;
}

/*
 * Fastjson fills the single field from the JSON key "category".
 */
package com.dallatia.eagleee.modules.video.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoCategoryBean {
    @JSONField(name = "category")
    public String category;
}

/*
 * Serializable topic entry: fastjson maps suggestion and heat by key, while isKeySelf carries no
 * JSONField annotation.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HashTag implements Serializable {
    //自动推荐话题
    @JSONField(name = "suggestion")
    public String suggestion;
    //话题热度
    @JSONField(name = "heat")
    public long heat;

    public boolean isKeySelf;
}

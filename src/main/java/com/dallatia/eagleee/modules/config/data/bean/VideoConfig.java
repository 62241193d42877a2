/*
 * Three video flags bound from JSON; unannotated needRefresh binds under its own field name.
 */
package com.dallatia.eagleee.modules.config.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoConfig {

    @JSONField(name = "status")
    public boolean status;

    public boolean needRefresh;

    @JSONField(name = "tabRedPoint")
    public boolean tabRedPoint;
}

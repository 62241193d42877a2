package com.dallatia.eagleee.modules.config.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A default instance has pushMode null and reqInterval 0.
 */
public class PushConfig {

    @JSONField(name = "pushMode")
    public String pushMode;

    /** Seconds between two pulls of push messages. */
    @JSONField(name = "reqInterval")
    public int reqInterval;
}

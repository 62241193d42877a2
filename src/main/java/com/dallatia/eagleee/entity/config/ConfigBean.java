package com.dallatia.eagleee.entity.config;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Reading thresholds the server sends with list responses (the "bubble").
 */
public class ConfigBean {

    /**
     * Keys missing from the response leave these at zero and false.
     */
    @JSONField(name = "minReadingTime")
    public int minReadingTime;
    @JSONField(name = "isEnableTriggerRequestRecData")
    public boolean isEnableTriggerRequestRecData;
    @JSONField(name = "minReadPercent")
    public int minReadPercent;
}

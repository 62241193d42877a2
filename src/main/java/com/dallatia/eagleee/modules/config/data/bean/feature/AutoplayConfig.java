/*
 * Autoplay switches for each network type plus two display-count limits, bound from JSON by
 * fastjson.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

public class AutoplayConfig {
    /**
     * WiFi状态下是否开启自动播放
     * 默认都关
     */
    @JSONField(name = "isWifiOn")
    public boolean isWifiOn = false;//默认都关

    @JSONField(name = "isWifi4gOn")
    public boolean isWifi4gOn = false;

    @JSONField(name = "isWifi3gOn")
    public boolean isWifi3gOn = false;

    /**
     * Fields keep their initializers when the JSON omits a key, so the limits default to 10000 and
     * the switches to off.
     */
    @JSONField(name = "maxShowCountPerStart")
    public int maxShowCountPerStart = 10000;

    @JSONField(name = "maxStartShowCount")
    public int maxStartShowCount = 10000;

    @Override
    public String toString() {
        return "AutoplayConfig{" +
                "isWifiOn=" + isWifiOn +
                ", isWifi4gOn=" + isWifi4gOn +
                ", isWifi3gOn=" + isWifi3gOn +
                ", maxShowCountPerStart=" + maxShowCountPerStart +
                ", maxShowCountForStart=" + maxStartShowCount +
                '}';
    }
}

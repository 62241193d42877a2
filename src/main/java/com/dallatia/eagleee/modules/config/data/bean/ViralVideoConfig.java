/*
 * One JSON-bound switch, which stays false when the status key is absent.
 */
package com.dallatia.eagleee.modules.config.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ViralVideoConfig {

    /**
     * 是否开启病毒式小视频
     */

    @JSONField(name = "status")
    public boolean status;
}

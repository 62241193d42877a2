/*
 * Video-card insertion settings from JSON: a switch, a local frequency flag and two filter
 * thresholds, plus the inherited group label. Missing keys leave the numbers at zero.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

public class InsertVideoNewsConfig extends GroupBean {

    /*
     * 开关
     * */
    @JSONField(name = "insertVideoNewsSwitch")
    public boolean insertVideoNewsSwitch;

    /*
     * 本地是否能过插卡频率控制
     * */
    @JSONField(name = "canInsertVideoNews")
    public boolean canInsertVideoNews;

    /*
     * <= minDuration 过滤
     * */
    @JSONField(name = "minDuration")
    public int minDuration;

    /**
     * current >= t(0~1) 过滤
     */
    @JSONField(name = "current")
    public double current;
}

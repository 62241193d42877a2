/*
 * Maps one news item of a feed list from JSON by the named fields and adds them to the exposure
 * stats data it extends.
 */
package com.dallatia.eagleee.modules.newsfeed.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.modules.stats.ExposureStatsData;

public class ListNewsBean extends ExposureStatsData {

    @JSONField(name = "newsId")
    public String newsId;

    @JSONField(name = "hashId")
    public String hashId;

    /**
     * Stays null when the JSON has no videoInfo field.
     */
    @JSONField(name = "videoInfo")
    public VideoUrlBean videoInfo;

    @JSONField(name = "newsTitle")
    public String newsTitle;

    @JSONField(name = "newsSource")
    public String newsSource;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    @JSONField(name = "newsDetailInfo")
    public NewsDetailInfo newsDetailInfo;
}

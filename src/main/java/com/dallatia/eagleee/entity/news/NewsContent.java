/*
 * A news item's body: its images, video, link preview and a style number.
 */
package com.dallatia.eagleee.entity.news;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NewsContent {

    /**
     * Null, not empty, when the response has no images key.
     */
    @JSONField(name = "images")
    public List<ImgEntity> images;
    @JSONField(name = "video")
    public Video video;
    @JSONField(name = "linkContent")
    public LinkContent linkContent;
    @JSONField(name = "style")
    public int style;

    /**
     * Style 1 mixes images and videos in one gallery.
     */
    public boolean isMixStyle() {
        return style == 1;
    }
}

/*
 * One media item of a news item, holding its kind, its url and its thumbnail.
 */
package com.dallatia.eagleee.entity.news;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class ImgEntity {

    /**
     * 1 image, 2 gif, 3 video.
     */
    @JSONField(name = "kind")
    public int kind;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "thumbnail")
    public String thumbnail;

    /**
     * Falls back to url when thumbnail is null or empty.
     */
    public String getPreviewImgUrl() {
        return TextUtils.isEmpty(thumbnail) ? url : thumbnail;
    }

    /**
     * Kind 1 matches neither this check nor isVideo.
     */
    public boolean isGif() {
        return kind == 2;
    }

    public boolean isVideo() {
        return kind == 3;
    }
}

/*
 * Holds a video's key frame and its width and height, which fastjson fills from the keys of the
 * same names.
 */
package com.dallatia.eagleee.entity.news;

import com.alibaba.fastjson.annotation.JSONField;

public class Video {

    @JSONField(name = "keyFrame")
    public String keyFrame;
    @JSONField(name = "width")
    public int width;
    @JSONField(name = "height")
    public int height;

    public String getKeyFrame() {
        return keyFrame;
    }
}

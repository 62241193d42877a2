/*
 * Video parameters nested under an image entry: fastjson maps the url, firstFrame and keyFrame
 * strings, the int width and height, and the long duration and size.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;

public class PostSubmitVideoEntity {

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "firstFrame")
    public String firstFrame;

    @JSONField(name = "keyFrame")
    public String keyFrame;
    //视频宽度
    @JSONField(name = "width")
    public int width;
    //视频高度
    @JSONField(name = "height")
    public int height;
    //视频时间长度
    @JSONField(name = "duration")
    public long duration;
    //视频文件大小
    @JSONField(name = "size")
    public long size;
}

/*
 * Image entry for a post submission, mapped by fastjson to keys h, w, url, video and kind, with
 * video holding nested video parameters.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;

public class PostSubmitImgEntity {
    @JSONField(name = "h")
    public int h;

    @JSONField(name = "w")
    public int w;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "video")
    public PostSubmitVideoEntity videoParams;
    //图片类型：视频则传视频参数
    @JSONField(name = "kind")
    public int kind;
}

package com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The movie bar's content from /s/movie/bar: one movie shown in the notification.
 */
public class MovieBarCenterBean {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    @JSONField(name = "deeplink")
    public String deeplink;

    /** Milliseconds since the epoch after which the content is stale. */
    @JSONField(name = "expireTime")
    public long expireTime;

    public String getId() {
        return id;
    }

    /**
     * Strictly after expireTime. A missing value stays 0, so such content is always expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }
}

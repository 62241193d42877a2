package com.velvirio.kernel.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BaseNewsInfo {

    public String newsId;

    public String newsTitle;

    public String newsUrl;

    public String imageUrl;

    /**
     * The news body as JSON, for offline reading.
     */
    public String newsContent;

    public String originalUrl;

    public String deepLink;

    public int sourceAttr;

    public int newsShareNum;

    public boolean isNewsCollect;

    public boolean isNewsLike;

    public List hashTagInfoList;

    public JSONObject track;

    public BaseAuthorInfo authorInfo;

    public NewsDetail newsDetailInfo;

    public SharePlatform sharePlatform;

    public static class NewsDetail {
        public String address;
    }

    public static class SharePlatform {
        public int whatsapp;
        public int facebook;
    }
}

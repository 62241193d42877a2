package com.velvirio.kernel.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Plain holder: unset strings are null, unset ints 0, and authorInfo, newsDetailInfo and
 * sharePlatform may be null.
 */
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

    public int newsCommentNum;

    /**
     * 1 with content type 2: a page that can also be read in its original (instant) form.
     */
    public int newsContentStyle;

    public int newsContentType;

    public boolean isNewsCollect;

    public boolean isNewsLike;

    /**
     * Raw List: the element type is not fixed here, so readers must cast.
     */
    public List hashTagInfoList;

    public JSONObject track;

    public BaseAuthorInfo authorInfo;

    public NewsDetail newsDetailInfo;

    public SharePlatform sharePlatform;

    public static class NewsDetail {
        public String address;
    }

    public static class SharePlatform {
        /**
         * One int per platform.
         */
        public int whatsapp;
        public int facebook;
    }
}

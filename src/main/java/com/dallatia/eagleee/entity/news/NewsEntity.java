/*
 * Maps each server field by its JSONField name and keeps client-side state in fields fastjson
 * neither reads nor writes: a linked NewsEntity in backNew, an ad in mIADBean, a video flag and
 * the view type. Implements MultiItemEntity so that a multi-type adapter can pick a layout from
 * itemType.
 */
package com.dallatia.eagleee.entity.news;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.detail.news.bean.NewsHashTag;

import java.util.List;

/**
 * One news item as the feed servers send it.
 */
public class NewsEntity implements MultiItemEntity {

    @JSONField(name = "newsId")
    public String newsId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "subType")
    public int subType;
    @JSONField(name = "deeplink")
    public String deeplink;
    @JSONField(name = "h5Url")
    public String h5Url;
    @JSONField(name = "shareUrl")
    public String shareUrl;
    @JSONField(name = "content")
    public NewsContent content;
    @JSONField(name = "hashTagList")
    public List<NewsHashTag> hashTagList;
    @JSONField(name = "author")
    public AuthorEntity author;
    @JSONField(name = "publishTime")
    public long publishTime;
    /**
     * Kept as a raw JSONObject, so its keys pass through without being mapped to fields.
     */
    @JSONField(name = "track")
    public JSONObject track;
    @JSONField(name = "metrics")
    public Metrics metrics;
    @JSONField(name = "userArtRelation")
    public UserArtRelation userArtRelation;
    @JSONField(name = "sharePlatformMetrics")
    public SharePlatformMetrics sharePlatformMetrics;

    @JSONField(serialize = false, deserialize = false)
    public NewsEntity backNew;
    @JSONField(serialize = false, deserialize = false)
    public IAdBean mIADBean;
    @JSONField(serialize = false, deserialize = false)
    public boolean hasVideoSeeFiveSeconds;
    /**
     * Parsing does not set this, so it stays 0 until code assigns it; getItemType returns it as
     * the adapter view type.
     */
    @JSONField(serialize = false, deserialize = false)
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Counts grouped under "metrics"; only share is mapped, and other keys are skipped during
     * parsing.
     */
    public static class Metrics {
        @JSONField(name = "share")
        public int share;
    }

    public static class UserArtRelation {
        @JSONField(name = "favoriteState")
        public int favoriteState;
        @JSONField(name = "favoriteTimestamp")
        public long favoriteTimestamp;
    }

    /**
     * Per-platform share counts, kept apart from Metrics.share.
     */
    public static class SharePlatformMetrics {
        @JSONField(name = "whatsapp")
        public int whatsapp;
        @JSONField(name = "facebook")
        public int facebook;
    }
}

package com.dallatia.eagleee.modules.newsfeed.bean;

import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.country.model.ChannelBean;
import com.velvirio.kernel.model.BaseNewsInfo;

/**
 * A news item as a page opens it: the news, the channel it was listed in (or none) and the feed
 * page and direction of that list.
 */
public class NewsFeedBean {

    private final BaseNewsInfo news;
    private final ChannelBean channel;
    /** The row style a feed list shows the item in. */
    public int mFeedStyle;
    public int mPage;
    public int mDirection;

    /**
     * channel may be null when the item was not listed in a channel.
     */
    public NewsFeedBean(BaseNewsInfo news, ChannelBean channel) {
        this.news = news;
        this.channel = channel;
    }

    public BaseNewsInfo news() {
        return news;
    }

    public ChannelBean channel() {
        return channel;
    }

    /**
     * The news as the feed entity that sharing and stats take; its content has no images yet.
     */
    public NewsEntity toNewsEntity() {
        NewsEntity entity = new NewsEntity();
        // Only these fields carry over; mFeedStyle, mPage and mDirection do not.
        entity.newsId = news.newsId;
        entity.title = news.newsTitle;
        entity.deeplink = news.deepLink;
        entity.shareUrl = news.newsUrl;
        entity.track = news.track;
        // A fresh empty content, never null, so callers can read it without a null check.
        entity.content = new NewsContent();
        return entity;
    }
}

package com.dallatia.eagleee.modules.stats.model;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.newsfeed.bean.ListNewsBean;

/**
 * Stats details of one news item: its server track and the item itself.
 */
public class NewsExtra {

    public JSONObject track;

    public NewsEntity newsEntity;

    public String newsID;
    public int from;
    public String channelId;
    public int feedfrom;
    public int feedstyle;
    public int page;
    public int direction;

    /**
     * Leaves newsID null and page and direction at 0. Note the argument order: feedfrom comes
     * before feedstyle.
     */
    public static NewsExtra of(JSONObject track, int from, String channelId, int feedfrom, int feedstyle) {
        NewsExtra extra = new NewsExtra();
        extra.track = track;
        extra.from = from;
        extra.channelId = channelId;
        extra.feedfrom = feedfrom;
        extra.feedstyle = feedstyle;
        return extra;
    }

    /**
     * The details of a news item of a list (from, the list's channel, the item's style and the
     * feed it came from); null for no item.
     */
    public static NewsExtra getNewsExtra(ListNewsBean bean, int from, String channelId, int feedstyle, int feedfrom) {
        // A null bean gives null, so callers must check before using the result.
        if (bean == null) {
            return null;
        }
        // Here feedstyle comes before feedfrom, the opposite of of(). track stays null, and page
        // and direction stay 0.
        NewsExtra newsExtra = new NewsExtra();
        newsExtra.newsID = bean.newsId;
        newsExtra.from = from;
        newsExtra.channelId = channelId;
        newsExtra.feedstyle = feedstyle;
        newsExtra.feedfrom = feedfrom;
        return newsExtra;
    }

    /**
     * Copies every field. The track object itself is shared, not duplicated, so a change to one
     * shows in the other.
     */
    public StatsParameter toStatsParameter() {
        StatsParameter parameter = new StatsParameter();
        parameter.newsId = newsID;
        parameter.track = track;
        parameter.from = from;
        parameter.channelId = channelId;
        parameter.feedfrom = feedfrom;
        parameter.feedstyle = feedstyle;
        parameter.page = page;
        parameter.direction = direction;
        return parameter;
    }
}

package com.dallatia.eagleee.modules.stats.model;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.entity.news.NewsEntity;

/**
 * Stats details of one news item: its server track, the item itself, and the list, channel, page
 * and scroll direction it was shown in.
 */
public class NewsExtra {

    public JSONObject track;

    public NewsEntity newsEntity;

    public int from;
    public String channelId;
    public int feedfrom;
    public int feedstyle;
    public int page;
    public int direction;
    public String newsID;

    public static NewsExtra of(JSONObject track, int from, String channelId, int feedfrom, int feedstyle) {
        NewsExtra extra = new NewsExtra();
        extra.track = track;
        extra.from = from;
        extra.channelId = channelId;
        extra.feedfrom = feedfrom;
        extra.feedstyle = feedstyle;
        return extra;
    }

    public StatsParameter toStatsParameter() {
        StatsParameter parameter = new StatsParameter();
        parameter.track = track;
        parameter.from = from;
        parameter.feedfrom = feedfrom;
        parameter.feedstyle = feedstyle;
        return parameter;
    }
}

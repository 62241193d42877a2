/*
 * Carries a news item's stats fields across screens as a Parcelable and converts them to a
 * NewsExtra. Writing and reading the Parcel follow one field order, with the track object
 * flattened to a JSON string and parsed back.
 */
package com.dallatia.eagleee.modules.stats.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.source.SourceBean;

/**
 * The stats details of one news item as they travel with it (between pages, in a Bundle).
 */
public class StatsParameter implements Parcelable {

    public String newsId;
    public JSONObject track;
    public int from;
    public String channelId;
    public int feedfrom;
    public int feedstyle;
    public int page;
    public int direction;

    public StatsParameter() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * shifts every later field.
     */
    protected StatsParameter(Parcel in) {
        newsId = in.readString();
        String trackJson = in.readString();
        // A null string stands for no track, so a missing track stays null after the round trip.
        track = trackJson != null ? JSON.parseObject(trackJson) : null;
        from = in.readInt();
        channelId = in.readString();
        feedfrom = in.readInt();
        feedstyle = in.readInt();
        page = in.readInt();
        direction = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(track != null ? track.toJSONString() : null);
        dest.writeInt(from);
        dest.writeString(channelId);
        dest.writeInt(feedfrom);
        dest.writeInt(feedstyle);
        dest.writeInt(page);
        dest.writeInt(direction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsParameter> CREATOR = new Creator<StatsParameter>() {
        @Override
        public StatsParameter createFromParcel(Parcel in) {
            return new StatsParameter(in);
        }

        @Override
        public StatsParameter[] newArray(int size) {
            return new StatsParameter[size];
        }
    };

    /**
     * The track with the entry and the page trace added, as the page's scripts hand it to the
     * recommendation server.
     */
    public JSONObject buildRecTrackJson(SourceBean sourceBean) {
        // Cloning first means the keys put below go into a copy, leaving this object's track
        // unchanged.
        JSONObject json = track != null ? (JSONObject) track.clone() : new JSONObject();
        // These entry keys overwrite any keys of the same name already in the track; note the
        // camel-case names, unlike the keys of the news_imp items.
        json.put("from", from);
        json.put("feedFrom", feedfrom);
        json.put("feedStyle", feedstyle);
        // With no sourceBean the three trace keys are left out; routeSource takes
        // getRouteSourceArray rather than a single value.
        if (sourceBean != null) {
            json.put("appSource", sourceBean.getAppSource());
            json.put("pageSource", sourceBean.getPageSource());
            json.put("routeSource", sourceBean.getRouteSourceArray());
        }
        return json;
    }

    public NewsExtra toNewsExtra() {
        NewsExtra newsExtra = new NewsExtra();
        newsExtra.newsID = newsId;
        newsExtra.track = track;
        newsExtra.from = from;
        newsExtra.channelId = channelId;
        newsExtra.feedfrom = feedfrom;
        newsExtra.feedstyle = feedstyle;
        newsExtra.page = page;
        newsExtra.direction = direction;
        return newsExtra;
    }
}

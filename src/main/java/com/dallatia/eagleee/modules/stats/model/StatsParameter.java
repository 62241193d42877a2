package com.dallatia.eagleee.modules.stats.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stats details that travel with an opened news item: its server track, the list it was opened
 * from and that list's feed source and style.
 */
public class StatsParameter implements Parcelable {

    public JSONObject track;
    public int from;
    public int feedfrom;
    public int feedstyle;

    public StatsParameter() {
    }

    protected StatsParameter(Parcel in) {
        String json = in.readString();
        track = json != null ? JSON.parseObject(json) : null;
        from = in.readInt();
        feedfrom = in.readInt();
        feedstyle = in.readInt();
    }

    public NewsExtra toNewsExtra() {
        return NewsExtra.of(track, from, null, feedfrom, feedstyle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(track != null ? track.toJSONString() : null);
        dest.writeInt(from);
        dest.writeInt(feedfrom);
        dest.writeInt(feedstyle);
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
}

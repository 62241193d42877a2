/*
 * Holds one channel's data, read from JSON through fastjson field names and passed between Android
 * components as a Parcelable. Fields marked serialize = false are kept out of JSON output.
 * writeToParcel and the Parcel constructor move the same eight fields in the same order, so
 * spanSize and showType are not carried through a Parcel and come back as 0.
 */
package com.dallatia.eagleee.modules.country.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class ChannelBean implements Parcelable {

    /**
     * Source-only marker listing the allowed int values of channelStatus; it has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelStatus {
        int SELECTED = 1;
        int RECOMMEND = 2;
    }

    @JSONField(name = "channelId")
    public String channelId;

    @JSONField(name = "channelName")
    public String channelName;

    @JSONField(name = "configId")
    public int configId;

    @JSONField(name = "contentStyleVersion")
    public String contentStyleVersion;

    @JSONField(name = "countryCode")
    public String countryCode;

    @JSONField(name = "language")
    public String language;

    /**
     * Defaults to Integer.MAX_VALUE until a position is assigned; it is parceled but left out of
     * JSON output.
     */
    @JSONField(serialize = false)
    public int position = Integer.MAX_VALUE;

    /**
     * {@link ChannelStatus}
     */
    @JSONField(serialize = false)
    @ChannelStatus
    public int channelStatus = ChannelStatus.RECOMMEND;

    @JSONField(serialize = false)
    public int spanSize;    // 宫格占格数

    @JSONField(serialize = false)
    public int showType;    // 展示类型


    /**
     * Left empty so fastjson and other callers can build a bean and fill the public fields
     * afterwards.
     */
    public ChannelBean() {

    }

    public ChannelBean(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }


    /**
     * Identity is channelName plus channelId only, for equals and hashCode alike; configId,
     * position and status are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelBean that = (ChannelBean) o;
        return Objects.equals(channelName, that.channelName) && Objects.equals(channelId, that.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelName, channelId);
    }


    /**
     * Reads must follow the exact order of writeToParcel, so adding a field means changing both
     * methods in step.
     */
    public ChannelBean(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        configId = in.readInt();
        contentStyleVersion = in.readString();
        countryCode = in.readString();
        language = in.readString();
        position = in.readInt();
        channelStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(configId);
        dest.writeString(contentStyleVersion);
        dest.writeString(countryCode);
        dest.writeString(language);
        dest.writeInt(position);
        dest.writeInt(channelStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild beans from a Parcel through the Parcel constructor.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };


}

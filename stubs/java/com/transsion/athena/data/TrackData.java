// Stands in for the Athena analytics SDK's event payload (the maker's SDK, not served).
package com.transsion.athena.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TrackData implements Parcelable {

    private final HashMap<String, String> mParams = new HashMap<>();

    public TrackData() {
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mParams);
    }

    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        @Override
        public TrackData createFromParcel(Parcel in) {
            TrackData data = new TrackData();
            in.readMap(data.mParams, TrackData.class.getClassLoader());
            return data;
        }

        @Override
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };
}

package com.dallatia.eagleee.bisns.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file: its path, the saved first frame and chosen cover (key frame), and its
 * duration. Passed between screens as a Parcelable and kept in drafts as fastjson.
 */
public class MediaInfoEntity implements Parcelable {

    public String filePath;
    public String firstFrame;
    public String keyFrame;
    public long duration;

    public MediaInfoEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order on one
     * side only scrambles the fields.
     */
    protected MediaInfoEntity(Parcel in) {
        filePath = in.readString();
        firstFrame = in.readString();
        keyFrame = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(firstFrame);
        dest.writeString(keyFrame);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field, looked up by the exact name CREATOR, to rebuild entries from
     * a Parcel.
     */
    public static final Creator<MediaInfoEntity> CREATOR = new Creator<MediaInfoEntity>() {
        @Override
        public MediaInfoEntity createFromParcel(Parcel in) {
            return new MediaInfoEntity(in);
        }

        @Override
        public MediaInfoEntity[] newArray(int size) {
            return new MediaInfoEntity[size];
        }
    };
}

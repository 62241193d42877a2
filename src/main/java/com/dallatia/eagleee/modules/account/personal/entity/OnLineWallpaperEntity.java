/*
 * Wallpaper entry filled by fastjson from server fields and passed between Android components as a
 * Parcelable. contentType and isCanEdit have no JSON mapping and are set locally, yet both still
 * travel through the parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or values shift into the wrong fields.
 */
package com.dallatia.eagleee.modules.account.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OnLineWallpaperEntity implements Parcelable {

    /**
     * Defaults to true and has no JSON mapping.
     */
    public boolean isCanEdit = true;

    public static final int TOP_TYPE = 1;
    public static final int CONTENT_TYPE = 2;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "cover_url")
    public String cover_url;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "width")
    public int width;

    @JSONField(name = "height")
    public int height;

    /**
     * Boxed so that the value can be absent; the parcel keeps null, true and false apart.
     */
    @JSONField(name = "is_selected")
    public Boolean isSelected;

    @JSONField(name = "background_type")
    public int backgroundType;

    /**
     * Not read from JSON; it is the first value written to and read from the parcel.
     */
    public int contentType;

    public OnLineWallpaperEntity() {
    }

    /**
     * True only when backgroundType is 2.
     */
    public boolean isVideo() {
        return backgroundType == 2;
    }

    public OnLineWallpaperEntity(Parcel in) {
        contentType = in.readInt();
        isCanEdit = in.readByte() != 0;
        id = in.readString();
        url = in.readString();
        cover_url = in.readString();
        status = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // Byte 0 restores null, 1 restores true, and any other value restores false, matching the
        // encoding in writeToParcel.
        byte tmpIsSel = in.readByte();
        isSelected = tmpIsSel == 0 ? null : tmpIsSel == 1;
        backgroundType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentType);
        dest.writeByte((byte) (isCanEdit ? 1 : 0));
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(cover_url);
        dest.writeInt(status);
        dest.writeInt(width);
        dest.writeInt(height);
        // Null writes 0, true writes 1 and false writes 2. Example: false is written as 2 and read
        // back as false.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeInt(backgroundType);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<OnLineWallpaperEntity> CREATOR = new Creator<OnLineWallpaperEntity>() {
        @Override
        public OnLineWallpaperEntity createFromParcel(Parcel in) {
            return new OnLineWallpaperEntity(in);
        }

        @Override
        public OnLineWallpaperEntity[] newArray(int size) {
            return new OnLineWallpaperEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

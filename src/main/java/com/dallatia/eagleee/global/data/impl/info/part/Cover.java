/*
 * Describes one cover: a type bitmask, url and thumbnail strings, and a width and height. The gif
 * and long checks are delegated to FlagUtil on the type bitmask.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;
import com.velvirio.core.util.FlagUtil;

public class Cover implements IItem.IData.IInfo.Part.ICover {
    /**
     * Type flags of the cover.
     */
    public int type;
    public String url;
    public String thumbnail;
    /**
     * cover's width.
     */
    public int width;
    /**
     * cover's height.
     */
    public int height;

    @Override
    public int[] getSize() {
        // Builds a new two-element array, width first, on every call, so writing into the result
        // does not change the cover; for example, 640 by 360 gives {640, 360}.
        return new int[]{width, height};
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isGif() {
        // Asks FlagUtil.supportFlag whether type carries flag value 2; isLong does the same with
        // 4.
        return FlagUtil.supportFlag(type, 2);
    }

    @Override
    public boolean isLong() {
        return FlagUtil.supportFlag(type, 4);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}

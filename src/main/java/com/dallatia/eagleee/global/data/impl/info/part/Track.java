/*
 * Wraps a single string value with accessors; it stays null unless passed to the constructor or to
 * setValue.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

public class Track implements IItem.IData.IInfo.Part.ITrack {
    public String value;

    public Track() {
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public Track(String value) {
        this.value = value;
    }
}

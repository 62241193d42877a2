/*
 * Extends the base feed parameters with cursor fields for a list: the last news id and its
 * timestamp, plus previous and next marker strings. The fields are public and also have plain
 * accessors. None is checked, so unset markers are null and lastTimestamp is 0.
 */
package com.dallatia.eagleee.base.network.params;

public class NewsroomListRequestParams extends BaseFeedRequestParams{
    public String lastNewsId;
    public long lastTimestamp;
    public String prevMarker;
    public String nextMarker;

    public String getLastNewsId() {
        return lastNewsId;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    public String getPrevMarker() {
        return prevMarker;
    }

    public void setLastNewsId(String lastNewsId) {
        this.lastNewsId = lastNewsId;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setNextMarker(String nextMarker) {
        this.nextMarker = nextMarker;
    }

    public void setPrevMarker(String prevMarker) {
        this.prevMarker = prevMarker;
    }
}

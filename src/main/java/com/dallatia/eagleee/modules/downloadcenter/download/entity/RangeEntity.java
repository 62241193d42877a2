package com.dallatia.eagleee.modules.downloadcenter.download.entity;

/**
 * The byte range of the file that a task downloads, both ends included.
 */
public class RangeEntity {

    private final long mStartPos;
    private final long mEndPos;

    public RangeEntity(long startPos, long endPos) {
        mStartPos = startPos;
        mEndPos = endPos;
    }

    public long getStartPos() {
        return mStartPos;
    }

    public long getEndPos() {
        return mEndPos;
    }
}

package com.dallatia.eagleee.modules.downloadcenter.download.entity;

/**
 * The byte range of the file that a task downloads, both ends included.
 */
public class RangeEntity {

    private final long startPos;
    private final long endPos;

    /**
     * endPos is included, so 0 to 99 covers 100 bytes.
     */
    public RangeEntity(long startPos, long endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getEndPos() {
        return endPos;
    }
}

package com.dallatia.eagleee.modules.downloadcenter.download.entity;

import java.io.File;

/**
 * A task's progress: bytes done of the total, the speed, and the bytes at the last report.
 */
public class ProcessEntity {

    private final String mTaskTagId;
    private final File mFile;
    private long mCompleteSize;
    private long mTotalSize;
    private long mPerSecondCompleteSize;
    private long mPreReportCompleteSize;
    private float mProcessValue;

    public ProcessEntity(String taskTagId, File file) {
        mTaskTagId = taskTagId;
        mFile = file;
    }

    /**
     * The bytes done are those of the file on disk.
     */
    public void reviseCompeletedSizeDependFile() {
        mCompleteSize = mFile.isFile() ? mFile.length() : 0;
        mPreReportCompleteSize = mCompleteSize;
    }

    public String getTaskTagId() {
        return mTaskTagId;
    }

    public long getCompleteSize() {
        return mCompleteSize;
    }

    public void setCompleteSize(long completeSize) {
        mCompleteSize = completeSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
        mProcessValue = totalSize > 0 ? mCompleteSize / (float) totalSize : 0;
    }

    public long getPerSecondCompleteSize() {
        return mPerSecondCompleteSize;
    }

    public void setPerSecondCompleteSize(long perSecondCompleteSize) {
        mPerSecondCompleteSize = perSecondCompleteSize;
    }

    public void updatePreReportCompeleteSize() {
        mPreReportCompleteSize = mCompleteSize;
    }

    public long getPreReportCompleteSize() {
        return mPreReportCompleteSize;
    }

    /**
     * One percent of the total in bytes: the growth between two reports.
     */
    public long getPercentValue() {
        return Math.max(1, mTotalSize / 100);
    }

    public float getProcessValue() {
        return mProcessValue;
    }

    public void setProcessValue(float processValue) {
        mProcessValue = processValue;
    }
}

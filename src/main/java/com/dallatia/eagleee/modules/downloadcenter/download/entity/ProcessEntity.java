package com.dallatia.eagleee.modules.downloadcenter.download.entity;

import java.io.File;

/**
 * A task's progress: bytes done of the total, the speed, and the bytes at the last report.
 */
public class ProcessEntity {

    private final String taskTagId;
    private final File file;
    private long completeSize;
    private long totalSize;
    private long perSecondCompleteSize;
    private long preReportCompleteSize;
    private float processValue;

    public ProcessEntity(String taskTagId, File file) {
        this.taskTagId = taskTagId;
        this.file = file;
    }

    /**
     * The bytes done are those of the file on disk.
     */
    public void reviseCompeletedSizeDependFile() {
        // A missing file or a directory counts as 0 bytes. The last-report mark is reset too, so
        // growth is measured from the size on disk.
        completeSize = file.isFile() ? file.length() : 0;
        preReportCompleteSize = completeSize;
    }

    public String getTaskTagId() {
        return taskTagId;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Package-private; it is set through DownloadTask.updateProcessInfo. A total of 0 or less
     * gives a fraction of 0 instead of dividing by zero.
     */
    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        processValue = totalSize > 0 ? completeSize / (float) totalSize : 0;
    }

    public long getPerSecondCompleteSize() {
        return perSecondCompleteSize;
    }

    public void setPerSecondCompleteSize(long perSecondCompleteSize) {
        this.perSecondCompleteSize = perSecondCompleteSize;
    }

    public void updatePreReportCompeleteSize() {
        preReportCompleteSize = completeSize;
    }

    public long getPreReportCompleteSize() {
        return preReportCompleteSize;
    }

    /**
     * One percent of the total in bytes: the growth between two reports.
     */
    public long getPercentValue() {
        // At least 1, so totals under 100 bytes still give a positive step. For example, 250000
        // bytes gives 2500.
        return Math.max(1, totalSize / 100);
    }

    public float getProcessValue() {
        return processValue;
    }

    public void setProcessValue(float processValue) {
        this.processValue = processValue;
    }
}

/*
 * Holds one download's identity, source URL, target file and state, plus parts that live only in
 * memory: the actuator, the split settings, a byte range, a progress record and weak listener
 * lists. The public fields from tagId to linkId are the ones the database stores. handleSplitTask
 * breaks a split task into child tasks. Each child gets its own range, file and progress record,
 * and shares the parent's actuator and listeners.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.entity;

import android.content.Context;

import com.dallatia.eagleee.modules.downloadcenter.download.DownloadTaskActuator;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.callback.ProcessCallback;
import com.velvirio.core.app.AppModule;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One file of the download center: where it comes from, where it goes, and its state.
 * Category 1 is a movie. States: 2 downloading, 3 paused, 4 failed, 5 done, 6 cancelled,
 * 7 processing (watermark). Types: 0 single, 1 split parent, 2 split child.
 */
public class DownloadTask {
    /**
     * Key of the task in the database and in notification tags; each split child adds "_" and its
     * index.
     */
    public String tagId;
    public String jsTagId;
    public String downUrl;
    public String fileName;
    public String subfileDirPath;
    public int category;
    public int taskState;
    /**
     * Total bytes of the file, or of the child's range for a split child. A value of 0 or less
     * makes the notification's progress bar indeterminate.
     */
    public long totalContentLength;
    public String hashId;
    public String linkId;

    /**
     * Not stored; handleSplitTask hands the parent's actuator to every child.
     */
    private DownloadTaskActuator actuator;
    private boolean splitMode;
    /**
     * The number of children handleSplitTask makes; values below 1 count as 1.
     */
    private int splitCount;
    private int taskType;
    /**
     * handleSplitTask sets it for each child; otherwise it stays null until setRangeEntity is
     * called.
     */
    private RangeEntity rangeEntity;
    /**
     * Made lazily by updateProcessInfo and kept from then on.
     */
    private ProcessEntity processEntity;
    /**
     * Listeners are held through weak references so they can be collected without removing
     * themselves. Copy-on-write lists allow adding a listener while another thread iterates.
     */
    private final List<WeakReference<DownloadStateCallback>> downloadStateCallbackRefList = new CopyOnWriteArrayList<>();
    private final List<WeakReference<ProcessCallback>> processCallbackRefList = new CopyOnWriteArrayList<>();

    /**
     * The folder of a category's downloads, under the app's external (else internal) files.
     */
    public static String getMainDirByCategory(int category) {
        Context context = AppModule.provideAppContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files folder is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        // Example: category 1 gives <files dir>/downloadcenter/1.
        return new File(root, "downloadcenter" + File.separator + category).getAbsolutePath();
    }

    public String getTagId() {
        return tagId;
    }

    public String getJsTagId() {
        return jsTagId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubfileDirPath() {
        return subfileDirPath;
    }

    public int getCategory() {
        return category;
    }

    public int getTaskState() {
        return taskState;
    }

    public long getTotalContentLength() {
        return totalContentLength;
    }

    public String getHashId() {
        return hashId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setTotalContentLength(long totalContentLength) {
        this.totalContentLength = totalContentLength;
    }

    public void setActuator(DownloadTaskActuator actuator) {
        this.actuator = actuator;
    }

    public List<WeakReference<DownloadStateCallback>> getDownloadStateCallbackRefList() {
        return downloadStateCallbackRefList;
    }

    public List<WeakReference<ProcessCallback>> getProcessCallbackRefList() {
        return processCallbackRefList;
    }

    public boolean isOpenSplitMode() {
        return splitMode;
    }

    /**
     * splitCount is what handleSplitTask divides the total length by.
     */
    public void setSplitMode(boolean splitMode, int splitCount) {
        this.splitMode = splitMode;
        this.splitCount = splitCount;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public RangeEntity getRangeEntity() {
        return rangeEntity;
    }

    public void setRangeEntity(RangeEntity rangeEntity) {
        this.rangeEntity = rangeEntity;
    }

    public ProcessEntity getProcessEntity() {
        return processEntity;
    }

    /**
     * Makes the progress record of this task's file (created once) follow the total length.
     */
    public void updateProcessInfo() {
        // The record is made once and reused, so bytes already counted survive a change of total.
        // Its file is <main dir>/<subfileDirPath>/<fileName>.
        if (processEntity == null) {
            processEntity = new ProcessEntity(tagId, new File(getMainDirByCategory(category) + File.separator + subfileDirPath, fileName));
        }
        // Also recomputes the fraction done from the bytes done and the new total.
        processEntity.setTotalSize(totalContentLength);
    }

    /**
     * The children of a split task: type 2, each downloading its own part of the byte range into
     * its own file "name.partN", sharing the parent's listeners.
     */
    public static List<DownloadTask> handleSplitTask(DownloadTask task) {
        List<DownloadTask> children = new ArrayList<>();
        // A split count of 0 or below yields one child covering the whole file.
        int count = Math.max(1, task.splitCount);
        // Integer division; any leftover bytes go to the last child.
        long part = task.totalContentLength / count;
        for (int i = 0; i < count; i++) {
            DownloadTask child = new DownloadTask();
            child.tagId = task.tagId + "_" + i;
            child.jsTagId = task.jsTagId;
            child.hashId = task.hashId;
            child.linkId = task.linkId;
            child.downUrl = task.downUrl;
            child.fileName = task.fileName + ".part" + i;
            child.subfileDirPath = task.subfileDirPath;
            child.category = task.category;
            child.splitMode = true;
            child.taskType = 2;
            // Example: 10 bytes in 3 parts gives a part of 3 and ranges 0-2, 3-5 and 6-9, with the
            // last child taking the remainder.
            long end = i == count - 1 ? task.totalContentLength - 1 : (i + 1) * part - 1;
            // i * part is computed as long because part is long, so large files do not overflow
            // int.
            child.rangeEntity = new RangeEntity(i * part, end);
            // The child's length is the size of its inclusive range; for example, 6-9 gives 4.
            child.totalContentLength = end - i * part + 1;
            child.actuator = task.actuator;
            // The same weak references are copied, so the parent's listeners hear each child's
            // events. Listeners added to the parent later do not reach the children.
            child.downloadStateCallbackRefList.addAll(task.downloadStateCallbackRefList);
            child.processCallbackRefList.addAll(task.processCallbackRefList);
            // Gives each child a progress record over its own .partN file, sized to its range.
            child.updateProcessInfo();
            children.add(child);
        }
        return children;
    }
}

package com.dallatia.eagleee.modules.downloadcenter.download.entity;

import android.content.Context;

import com.velvirio.core.app.AppModule;

import java.io.File;

/**
 * One file of the download center: where it comes from, where it goes, and its state.
 * Category 1 is a movie.
 */
public class DownloadTask {
    public String tagId;
    public String jsTagId;
    public String downUrl;
    public String fileName;
    public String subfileDirPath;
    public int category;
    public int taskState;
    public long totalContentLength;

    /**
     * The folder of a category's downloads, under the app's external (else internal) files.
     */
    public static String getMainDirByCategory(int category) {
        Context context = AppModule.provideAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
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
}

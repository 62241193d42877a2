package com.dallatia.eagleee.modules.downloadcenter.download;

import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.velvirio.core.storage.sp.SPManager;

import java.util.NoSuchElementException;

/**
 * The download center's tasks, as saved in its database, and its settings.
 */
public class DownloadCenter {

    private static final DownloadCenter INSTANCE = new DownloadCenter();

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    /**
     * The saved task with this tag id, or null.
     */
    public DownloadTask getTask(String tagId) {
        try {
            return DownloadCenterDbHelper.queryTaskByTagId(tagId).blockingFirst();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Whether to ask before downloading on mobile data; kept across starts.
     */
    public void setNeedDataConfirm(boolean needDataConfirm) {
        SPManager.setBooleanValue("download_center", "need_data_confirm", needDataConfirm);
    }

    public void updateTaskDownloadLinkUrl(String tagId, String newUrl) {
        DownloadTask task = getTask(tagId);
        if (task != null) {
            task.downUrl = newUrl;
            DownloadCenterDbHelper.updateTask(task);
        }
    }
}

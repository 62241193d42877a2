package com.dallatia.eagleee.modules.downloadcenter.download;

import com.dallatia.eagleee.base.network.ServerHostInterceptor;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.velvirio.core.storage.sp.SPManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * The download center's tasks, as saved in its database, and its settings.
 */
public class DownloadCenter {

    private static final DownloadCenter INSTANCE = new DownloadCenter();

    /**
     * One thread, so tasks run strictly in the order startTask queued them, and each waits until
     * the one before it returns.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ServerHostInterceptor()).build();

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Saves a new task and downloads it on the download center's thread, one task after another.
     */
    public void startTask(DownloadTask task) {
        // The row is saved before the download is queued, so it exists while the download runs.
        // insertTask replaces any saved task with the same tag id.
        DownloadCenterDbHelper.insertTask(task);
        executor.execute(new DownloadTaskActuator(httpClient, task));
    }

    /**
     * The saved task with this tag id, or null.
     */
    public DownloadTask getTask(String tagId) {
        try {
            // blockingFirst runs the query on the caller's thread and rethrows the missing-row
            // NoSuchElementException, which is turned into null below.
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

    /**
     * Changes the url of a saved task only. An unknown tag id changes nothing.
     */
    public void updateTaskDownloadLinkUrl(String tagId, String newUrl) {
        DownloadTask task = getTask(tagId);
        if (task != null) {
            task.downUrl = newUrl;
            DownloadCenterDbHelper.updateTask(task);
        }
    }
}

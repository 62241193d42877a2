/*
 * Records a download task's state changes. Each monitor method sets a fixed state code through
 * changeState. changeState stores the task in the download database, shows its notification unless
 * its task type is 2, and then calls each live listener in the list set beforehand. Only the
 * failure path passes an error code and reason; the others pass 0 and null.
 */
package com.dallatia.eagleee.modules.downloadcenter.download;

import com.dallatia.eagleee.modules.downloadcenter.download.callback.DownloadStateCallback;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.notification.DownloadCenterNotificationManager;
import com.dallatia.eagleee.modules.moviecenter.db.MovieCenterDbHelper;
import com.dallatia.eagleee.modules.moviecenter.entity.MovieEntity;
import com.velvirio.core.app.AppModule;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Sets a task's state, saves it, shows it in the task's notification and tells the listeners.
 */
public class DownTaskStateMonitor {

    /**
     * The list is used as given, not copied. When it is null, no listener is told.
     */
    private List<WeakReference<DownloadStateCallback>> callbackList;

    public void setDownloadStateCallbackList(List<WeakReference<DownloadStateCallback>> callbackList) {
        this.callbackList = callbackList;
    }

    public void monitorTaskStarted(DownloadTask task) {
        changeState(task, 2, 0, null);
    }

    public void monitorTaskProcessing(DownloadTask task) {
        changeState(task, 7, 0, null);
    }

    /**
     * A finished movie (category 1) also joins the movie center, to be played from there.
     */
    public void monitorTaskCompleted(DownloadTask task) {
        // This runs before the state change, so the movie row already exists when listeners hear
        // of completion.
        if (task.getCategory() == 1 && task.getTaskType() != 2) {
            MovieEntity movie = new MovieEntity();
            movie.setTagId(task.getTagId());
            movie.setJsTagId(task.getJsTagId());
            movie.setDownUrl(task.getDownUrl());
            movie.setFileName(task.getFileName());
            // Example: main folder "M", subfolder "A7" and file "n1.mp4" give "M/A7/n1.mp4" where
            // the separator is "/".
            movie.setFilePath(DownloadTask.getMainDirByCategory(task.getCategory()) + File.separator
                    + task.getSubfileDirPath() + File.separator + task.getFileName());
            movie.setTotalFileLength(task.getTotalContentLength());
            MovieCenterDbHelper.insertMovie(movie);
        }
        changeState(task, 5, 0, null);
    }

    public void monitorTaskFailed(DownloadTask task, int code, String reason) {
        changeState(task, 4, code, reason);
    }

    public void monitorTaskPaused(DownloadTask task) {
        changeState(task, 3, 0, null);
    }

    public void monitorTaskCancel(DownloadTask task) {
        changeState(task, 6, 0, null);
    }

    private void changeState(DownloadTask task, int state, int code, String reason) {
        task.taskState = state;
        DownloadCenterDbHelper.updateTask(task);
        // Tasks of type 2 get no notification, just as they get no movie entry on completion.
        if (task.getTaskType() != 2) {
            DownloadCenterNotificationManager.getInstance().showDownloadStateNotification(AppModule.provideAppContext(), task);
        }
        if (callbackList != null) {
            for (WeakReference<DownloadStateCallback> ref : callbackList) {
                // Null references and listeners already collected are skipped.
                DownloadStateCallback callback = ref == null ? null : ref.get();
                if (callback != null) {
                    callback.onStateChanged(task, code, reason);
                }
            }
        }
    }
}

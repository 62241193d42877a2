package com.dallatia.eagleee.modules.downloadcenter.download.callback;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

/**
 * Told each time a task's state changes; errorCode and reason are set for a failure (state 4).
 */
public interface DownloadStateCallback {
    void onStateChanged(DownloadTask task, int errorCode, String reason);
}

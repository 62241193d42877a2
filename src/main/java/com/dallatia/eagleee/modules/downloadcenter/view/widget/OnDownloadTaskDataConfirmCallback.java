/*
 * Callback for the data-confirm dialog, called once with the task when continuing or skipping.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

public interface OnDownloadTaskDataConfirmCallback {

    void onDownloadTaskContinue(DownloadTask task);

    void onDownloadTaskSkip(DownloadTask task);
}

/*
 * Receives the full new file name, suffix included, with the renamed task.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

public interface OnDownloadTaskRenameCallback {
    void onDownloadTaskRename(String newName, DownloadTask task);
}

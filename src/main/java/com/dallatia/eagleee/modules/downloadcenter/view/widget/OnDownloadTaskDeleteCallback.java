/*
 * Callback that receives the task the user confirmed for deletion.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

public interface OnDownloadTaskDeleteCallback {

    void onDownloadTaskDelete(DownloadTask task);

}

/*
 * Receives the task for whichever command is chosen in the task command popup.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.widget;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;

public interface OnDownloadTaskMoreCmdClickListener {

    void onClickDelete(DownloadTask task);

    void onClickRename(DownloadTask task);
}

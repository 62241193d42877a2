/*
 * Callback for a download choice: a tap to download with a target size, or a cancel.
 */
package com.dallatia.eagleee.modules.downloadcenter.view.listener;

public interface OnOfflineDownloadListener {
    void onClickDownload(int targetSize);

    void onClickCancel();
}

/*
 * Callback that raises or lowers a count for a task's tag id.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.callback;

public interface DownloadingCountCallback {
    void increaseCount(String tagId);

    void decreaseCount(String tagId);
}

/*
 * Callback for a task's progress: its speed in bytes per second, and its bytes done, total bytes
 * and fraction done.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.callback;

public interface ProcessCallback {
    void onSpeedChanged(String tagId, long bytesPerSecond);

    void onProcessChanged(String tagId, long completeSize, long totalSize, float processValue);
}

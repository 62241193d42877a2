/*
 * Sends download center analytics events through StatsManager: a tap on the notification to play,
 * and a task pause.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.track;

import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.StatsManager.EventBean;

public class DownloadCenterEventTracker {

    public static void reportNotifyClickPlay() {
        StatsManager.getInstance().onEvent(new EventBean.Builder()
                .setEvent("download_center_notify_click_play")
                .build());
    }

    /**
     * The js tag id is sent as "id" and the download URL as "url".
     */
    public static void reportTaskPause(String jsTagId, String downUrl) {
        StatsManager.getInstance().onEvent(new EventBean.Builder()
                .setEvent("download_center_task_pause")
                .addParams("id", jsTagId)
                .addParams("url", downUrl)
                .build());
    }
}

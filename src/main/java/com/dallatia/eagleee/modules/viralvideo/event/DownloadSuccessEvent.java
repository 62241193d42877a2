/*
 * Bus event that carries the id of a downloaded video, set through the constructor or the setter.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;

public class DownloadSuccessEvent implements IEvent {

    // 下载视频成功，记录下载视频的id
    public String newsId;

    /**
     * Stored unchecked, so a null id passes straight through to getNewsId.
     */
    public DownloadSuccessEvent(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        return "DownloadSuccessEvent{" +
            "newsId='" + newsId + '\'' +
            '}';
    }
}

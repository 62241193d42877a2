/*
 * Bus event carrying a single news id string; toString renders it as NewsReadEvent{newsId='id'},
 * and a null id prints as newsId='null'.
 */
package com.dallatia.eagleee.modules.detail.news.event;

import com.velvirio.core.bus.IEvent;

/**
 * 阅读 某条 News 的事件
 */
public class NewsReadEvent implements IEvent {
    public String newsId;

    public NewsReadEvent(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        return "NewsReadEvent{" +
                "newsId='" + newsId + '\'' +
                '}';
    }
}

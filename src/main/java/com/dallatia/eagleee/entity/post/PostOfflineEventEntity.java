/*
 * Bus event that carries the newsId string given to its constructor.
 */
package com.dallatia.eagleee.entity.post;

import com.velvirio.core.bus.IEvent;

public class PostOfflineEventEntity implements IEvent{
    public String newsId;

    public PostOfflineEventEntity(String newsId) {
        this.newsId = newsId;
    }
}

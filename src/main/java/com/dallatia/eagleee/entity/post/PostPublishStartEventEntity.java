/*
 * Bus event that carries a boxed draftId, which stays null until set.
 */
package com.dallatia.eagleee.entity.post;

import com.velvirio.core.bus.IEvent;

/**
 * 有正在发布的任务
 */

public class PostPublishStartEventEntity implements IEvent {
    public Long draftId;
}

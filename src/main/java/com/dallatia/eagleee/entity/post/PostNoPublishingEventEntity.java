package com.dallatia.eagleee.entity.post;

import com.velvirio.core.bus.IEvent;

/**
 * 没有草稿&&没有正在发布的情况
 */

public class PostNoPublishingEventEntity implements IEvent {
}

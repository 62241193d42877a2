package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;

/**
 * 消息中心跳转评论区
 */
public class CommentJumpEvent implements IEvent {
}

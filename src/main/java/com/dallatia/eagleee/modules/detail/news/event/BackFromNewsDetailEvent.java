package com.dallatia.eagleee.modules.detail.news.event;

import com.velvirio.core.bus.IEvent;

/**
 * 返回 News Detail 的事件
 */
public class BackFromNewsDetailEvent implements IEvent {
}

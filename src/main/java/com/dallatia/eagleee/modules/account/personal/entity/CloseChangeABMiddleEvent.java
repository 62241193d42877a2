/*
 * Marker type with no fields; implementing IEvent lets it travel as an event.
 */
package com.dallatia.eagleee.modules.account.personal.entity;

import com.velvirio.core.bus.IEvent;

public class CloseChangeABMiddleEvent implements IEvent {
    // 关闭AB Test 中间页
}

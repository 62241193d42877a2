/*
 * Event type with no fields implementing IEvent; its class alone is the signal.
 */
package com.dallatia.eagleee.base.app;

import com.velvirio.core.bus.IEvent;

/**
 * App 运行到了前台
 */
public class AppOnForegroundEvent implements IEvent {

	public AppOnForegroundEvent() {
        super();
    }
}

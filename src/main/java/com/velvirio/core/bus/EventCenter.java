/*
 * Posts the event to the subscribers of EventBus's default bus.
 */
package com.velvirio.core.bus;

import org.greenrobot.eventbus.EventBus;

public class EventCenter {

    public static void postEvent(IEvent event) {
        EventBus.getDefault().post(event);
    }
}

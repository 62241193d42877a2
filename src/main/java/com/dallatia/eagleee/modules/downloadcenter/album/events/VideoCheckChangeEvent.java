/*
 * Empty event type for the core event bus; it carries no fields.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.events;

import com.velvirio.core.bus.IEvent;

public class VideoCheckChangeEvent implements IEvent {

}

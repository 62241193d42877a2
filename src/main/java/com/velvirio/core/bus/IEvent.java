/*
 * Marker type with no members for events passed to EventCenter.postEvent.
 */
package com.velvirio.core.bus;

public interface IEvent {
}

/*
 * An event type with no fields; posting it is the whole signal.
 */
package com.dallatia.eagleee.modules.country.model;

import com.velvirio.core.bus.IEvent;

public class CountrySwitchEvent implements IEvent {
}

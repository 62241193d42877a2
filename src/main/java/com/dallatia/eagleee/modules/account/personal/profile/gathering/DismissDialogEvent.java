/*
 * Marker event with no fields, carried on the core event bus.
 */
package com.dallatia.eagleee.modules.account.personal.profile.gathering;

import com.velvirio.core.bus.IEvent;

public class DismissDialogEvent implements IEvent {

}

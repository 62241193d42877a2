package com.dallatia.eagleee.bisns.stats.impvalid;

import com.velvirio.core.bus.IEvent;

/**
 * A feed slot has been on screen long enough to count as seen (a valid impression).
 */
public class SlotImpValidEvent implements IEvent {
}

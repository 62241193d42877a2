/*
 * Marker type with no fields; its meaning lies only in its class.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

public class FloatingToFrontEvent {
}

/*
 * Empty marker class with no fields or behavior of its own.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

public class PlaceHolderEvent {
}

/*
 * Empty marker event; the ad pager providers here pause their media when it arrives.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

public class PagePassedEvent {
}

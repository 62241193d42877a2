/*
 * Pager-selection signal; the ad providers shown resume media on it without reading the flag.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

public class PagerSelectedEvent {
    public boolean isFragmentVisible; //true为可见,false为不可见.
}

package com.dallatia.eagleee.bisns.main.adapter;

/**
 * Item payload sent when the page hosting a list pauses.
 */
public class HostPagePauseEvent {
}

/*
 * Integer codes passed as the state of onProgressChange.
 */
package com.dallatia.eagleee.base.widget.video;

public interface VideoSeekBarState {
    int START_TRACKING = 1;
    int IN_PROGRESS = 2;
    int STOP_TRACKING = 3;
}

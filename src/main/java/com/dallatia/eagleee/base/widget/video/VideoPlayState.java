/*
 * Integer codes for the states a video player can be in.
 */
package com.dallatia.eagleee.base.widget.video;

public interface VideoPlayState {
    int IDLE = 0;
    int PREPARE = 1;
    int PLAY = 2;
    int PAUSE = 3;
    int STOP = 4;
    int COMPLETE = 5;
    int ERROR = 6;
}

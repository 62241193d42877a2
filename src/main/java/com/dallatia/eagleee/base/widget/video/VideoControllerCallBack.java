/*
 * Receives seek bar drag events as a VideoSeekBarState value and a position.
 */
package com.dallatia.eagleee.base.widget.video;

public interface VideoControllerCallBack {

    void onProgressChange(int state, int progress);

}

/*
 * Bus event whose one boolean is set by the constructor and read through isPlaying or the public
 * field.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;

public class PlayerViewEvent implements IEvent {
    // true 播放 false 退出
    public boolean playing;

    public PlayerViewEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}

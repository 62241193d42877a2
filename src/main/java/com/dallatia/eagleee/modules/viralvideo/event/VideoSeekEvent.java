/*
 * Bus event carrying a seek status, start 1 or end 2 as declared in the nested SeekStatus
 * annotation. The constructor and the setter accept any int without checking it.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;

public class VideoSeekEvent implements IEvent {

    @SeekStatus
    public int seekStatus;

    public VideoSeekEvent(int seekStatus) {
        this.seekStatus = seekStatus;
    }

    public int getSeekStatus() {
        return seekStatus;
    }

    public void setSeekStatus(int seekStatus) {
        this.seekStatus = seekStatus;
    }


    // 进度条拖动状态
    public @interface SeekStatus {
        int end = 2;
        int start = 1;
    }
}

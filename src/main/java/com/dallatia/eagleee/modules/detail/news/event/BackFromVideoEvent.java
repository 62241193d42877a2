/*
 * Event for the velvirio bus that carries one BaseNewsInfo, set in the constructor and read
 * through the public field.
 */
package com.dallatia.eagleee.modules.detail.news.event;

import com.velvirio.core.bus.IEvent;
import com.velvirio.kernel.model.BaseNewsInfo;

public class BackFromVideoEvent implements IEvent {
    public BaseNewsInfo mBaseNewsInfo;

    public BackFromVideoEvent(BaseNewsInfo newsInfo) {
        mBaseNewsInfo = newsInfo;
    }
}

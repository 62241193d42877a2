package com.dallatia.eagleee.modules.home.cmn;

import com.dallatia.eagleee.entity.ConsumingBehaviorHub;
import com.velvirio.core.bus.IEvent;

/**
 * A page opened from a push has seen the reader's first qualifying behaviour: the home page asks
 * for recommendations built on it.
 */
public class TriggerRequestRecDataEvent implements IEvent {

    /**
     * The news whose page saw the behaviour.
     */
    public String newsId;
    /**
     * The behaviour the recommendations are built on.
     */
    public ConsumingBehaviorHub consumingBehaviorHub;
}

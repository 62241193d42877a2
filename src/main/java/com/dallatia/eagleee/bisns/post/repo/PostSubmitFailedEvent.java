package com.dallatia.eagleee.bisns.post.repo;

import com.velvirio.core.bus.IEvent;

/**
 * Publishing a draft's post failed, in the upload or the submit; msg says why.
 */
public class PostSubmitFailedEvent implements IEvent {

    /**
     * Id of the draft that failed to publish; it is the id the submit screen gave the draft.
     */
    public long draftId;
    public String msg;

    public PostSubmitFailedEvent(long draftId, String msg) {
        this.draftId = draftId;
        this.msg = msg;
    }
}

package com.dallatia.eagleee.bisns.post.repo;

import com.dallatia.eagleee.entity.news.NewsEntity;
import com.velvirio.core.bus.IEvent;

/**
 * A draft's post was published; info is the post as the server keeps it.
 */
public class PostSubmitSuccessEvent implements IEvent {

    /**
     * Id of the published draft, the same id the submit screen gave it.
     */
    public long draftId;
    public NewsEntity info;

    public PostSubmitSuccessEvent(long draftId, NewsEntity info) {
        this.draftId = draftId;
        this.info = info;
    }
}

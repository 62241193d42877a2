/*
 * Bus event about one author, built in one of two ways: with an id and a numeric follow status, or
 * with an id and a full author info object. Each constructor fills only its own second field, so
 * the other keeps its default of 0 or null. Readers must check which one is set, and setters can
 * fill the rest later. toString prints all three fields.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;
import com.velvirio.kernel.model.BaseAuthorInfo;

public class FollowStatusChangeEvent implements IEvent {
    public FollowStatusChangeEvent(String authorId, int followStatus) {
        this.authorId = authorId;
        this.followStatus = followStatus;
    }

    public FollowStatusChangeEvent(String authorId, BaseAuthorInfo authorInfo) {
        this.authorId = authorId;
        this.authorInfo = authorInfo;
    }

    public String authorId;
    /**
     * Left at 0 by the author-info constructor unless setFollowStatus is called afterwards.
     */
    public int followStatus;
    public BaseAuthorInfo authorInfo;

    public String getAuthorId() {
        return authorId;
    }

    public BaseAuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorInfo(BaseAuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public String toString() {
        return "FollowStatusChangeEvent{" +
            "authorId='" + authorId + '\'' +
            ", authorInfo=" + authorInfo +
            ", followStatus=" + followStatus +
            '}';
    }
}

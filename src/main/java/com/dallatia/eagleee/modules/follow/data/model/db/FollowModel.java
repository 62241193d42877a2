package com.dallatia.eagleee.modules.follow.data.model.db;

/**
 * One author's follow state on this device; status 1 while a follow request is in flight.
 */
public class FollowModel {

    public int status;

    /**
     * Keeps its previous value while status is 1.
     */
    public boolean isFollowed;

    public FollowModel(int status, boolean isFollowed) {
        this.status = status;
        this.isFollowed = isFollowed;
    }
}

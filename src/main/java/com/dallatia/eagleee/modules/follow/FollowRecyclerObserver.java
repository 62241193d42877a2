package com.dallatia.eagleee.modules.follow;

import androidx.lifecycle.Observer;

import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;

/**
 * Calls onFollowChanged when an author's followed state differs from the last one seen.
 */
public abstract class FollowRecyclerObserver implements Observer<FollowModel> {

    private boolean mFollowed;

    public FollowRecyclerObserver(boolean initiallyFollowed) {
        mFollowed = initiallyFollowed;
    }

    @Override
    public void onChanged(FollowModel followModel) {
        boolean followed = followModel != null && followModel.isFollowed;
        if (followed != mFollowed) {
            mFollowed = followed;
            onFollowChanged(followModel);
        }
    }

    public abstract void onFollowChanged(FollowModel followModel);
}

package com.dallatia.eagleee.modules.follow;

import androidx.lifecycle.Observer;

import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;

/**
 * Calls onFollowChanged when an author's followed state differs from the last one seen.
 */
public abstract class FollowRecyclerObserver implements Observer<FollowModel> {

    /**
     * The last followed state seen. It starts from the constructor value, so the first emission
     * fires only when it differs.
     */
    private boolean followed;

    public FollowRecyclerObserver(boolean initiallyFollowed) {
        followed = initiallyFollowed;
    }

    @Override
    public void onChanged(FollowModel followModel) {
        // A null model counts as not followed, so a null arriving after a followed state fires
        // onFollowChanged with null.
        boolean followed = followModel != null && followModel.isFollowed;
        if (followed != this.followed) {
            this.followed = followed;
            onFollowChanged(followModel);
        }
    }

    public abstract void onFollowChanged(FollowModel followModel);
}

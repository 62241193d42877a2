/*
 * Declares follow and unfollow callbacks that each receive the author entity acted on.
 */
package com.dallatia.eagleee.bisns.main.providers.adapter.subnews.cmn;

import com.dallatia.eagleee.entity.news.AuthorEntity;

public interface SubNewsListener {
    void onFollowOpr(AuthorEntity authorEntity);

    void onUnfollowOpr(AuthorEntity authorEntity);
}

/*
 * Both static methods accept a listener and an author yet have empty bodies, so calling them
 * neither changes state nor invokes the listener.
 */
package com.dallatia.eagleee.bisns.main.providers.adapter.subnews.cmn;

import com.dallatia.eagleee.entity.news.AuthorEntity;

/**
 * No-op handlers for the SubNewsListener callbacks.
 */
public abstract class AuthorFollowHelper {
    public static void unfollowAuthor(SubNewsListener newsListener, AuthorEntity authorEntity) {
    }

    public static void followAuthor(SubNewsListener newsListener, AuthorEntity authorEntity) {
    }
}

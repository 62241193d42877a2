/*
 * Static wiring for comment features. Each call to provideCommentRepository builds a new
 * repository from three parts: an API that RequestManager creates for the NewsRemoteDataSource
 * interface, the account repository and the EagleDao instance.
 */
package com.dallatia.eagleee.modules.detail.comment;

import com.dallatia.eagleee.base.database.EagleDao;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.detail.comment.data.CommentRepository;
import com.dallatia.eagleee.modules.detail.comment.data.NewsRemoteDataSource;

public class CommentModule {

    public static NewsRemoteDataSource provideNewsRemoteDataSource() {
        return RequestManager.getInstance().createApi(NewsRemoteDataSource.class);
    }

    public static CommentRepository provideCommentRepository() {
        return new CommentRepository(provideNewsRemoteDataSource(), AccountModule.provideAccountRepository(),EagleDao.getINSTANCE());
    }


}

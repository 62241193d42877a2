package com.dallatia.eagleee.modules.account.data.source;

import com.dallatia.eagleee.modules.account.data.bean.PgcAccountInfo;

/**
 * The signed-in account as the comment code reads it. The fields are filled on sign-in; while
 * they are null nobody is signed in.
 */
public class AccountRepository {

    public String mAuthorization;

    public String mUserId;

    public PgcAccountInfo mPgcAccountInfo;

    public String getAuthorization() {
        return mAuthorization;
    }

    public String getUserIdOrPgcId() {
        return mPgcAccountInfo != null ? mPgcAccountInfo.pgcId : mUserId;
    }

    public PgcAccountInfo getPgcAccountInfos() {
        return mPgcAccountInfo;
    }
}

package com.dallatia.eagleee.modules.account.data.source;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.bean.PgcAccountInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The signed-in account as the comment code reads it. The fields are filled on sign-in; while
 * they are null nobody is signed in.
 */
public class AccountRepository {

    public String mAuthorization;

    public String mUserId;

    public PgcAccountInfo mPgcAccountInfo;

    private Account mAccount;

    private AccountRemoteDataSource mRemoteDataSource;

    public String getAuthorization() {
        return mAuthorization;
    }

    public String getUserIdOrPgcId() {
        return mPgcAccountInfo != null ? mPgcAccountInfo.pgcId : mUserId;
    }

    public PgcAccountInfo getPgcAccountInfos() {
        return mPgcAccountInfo;
    }

    public Account getAccount() {
        return mAccount;
    }

    /**
     * Signs this user in: the token sent as the authorisation, the user id and the account.
     */
    public void saveAccount(String authorization, Account account) {
        mAuthorization = authorization;
        mAccount = account;
        mUserId = account.userId;
    }

    public void clearAccount() {
        mAccount = null;
        mAuthorization = null;
        mUserId = null;
        mPgcAccountInfo = null;
    }

    private AccountRemoteDataSource remote() {
        if (mRemoteDataSource == null) {
            mRemoteDataSource = RequestManager.getInstance().createApi(AccountRemoteDataSource.class);
        }
        return mRemoteDataSource;
    }

    /**
     * Fetches the signed-in user's account and keeps it.
     */
    public Observable<Account> requestPersonalInfo() {
        return keep(remote().getPersonalInfo(mAuthorization));
    }

    /**
     * Uploads the profile fields that are not null and keeps the account the server returns.
     */
    public Observable<Account> updateProfile(String gender, Long birthday, List<String> interest) {
        JSONObject params = new JSONObject();
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("interest", interest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        return keep(remote().updateProfile(mAuthorization, body));
    }

    public Observable<List<String>> requestInterestList() {
        return remote().getInterestList()
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<List<String>>(false))
                .map(EagleeeResponse::getData);
    }

    private Observable<Account> keep(Observable<EagleeeResponse<Account>> request) {
        return request.subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<Account>(false))
                .map(response -> {
                    mAccount = response.getData();
                    mUserId = mAccount.userId;
                    return mAccount;
                });
    }
}

package com.dallatia.eagleee.modules.account.data.source;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.entity.login.RegisterInfo;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.bean.PgcAccountInfo;
import com.dallatia.eagleee.modules.account.data.bean.Profile;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The signed-in account as the comment code reads it. The fields are filled on sign-in; while
 * they are null nobody is signed in.
 */
public class AccountRepository {

    /**
     * Public so AccountManager can set the token alone before the account arrives. Every request
     * below reads it at the moment it is built.
     */
    public String authorization;

    public String userId;

    public PgcAccountInfo pgcAccountInfo;

    private Account account;

    private AccountRemoteDataSource remoteDataSource;

    public String getAuthorization() {
        return authorization;
    }

    /**
     * A bound author account's id wins over the user's own id.
     */
    public String getUserIdOrPgcId() {
        return pgcAccountInfo != null ? pgcAccountInfo.pgcId : userId;
    }

    public PgcAccountInfo getPgcAccountInfos() {
        return pgcAccountInfo;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Signs this user in: the token sent as the authorisation, the user id and the account.
     */
    public void saveAccount(String authorization, Account account) {
        this.authorization = authorization;
        this.account = account;
        // account must not be null here. AccountManager.saveUserAccount checks this before
        // calling.
        userId = account.userId;
    }

    /**
     * Drops the bound author account too, so getUserIdOrPgcId returns null afterwards.
     */
    public void clearAccount() {
        account = null;
        authorization = null;
        userId = null;
        pgcAccountInfo = null;
    }

    private AccountRemoteDataSource remote() {
        // The API is made on first use and then reused.
        if (remoteDataSource == null) {
            remoteDataSource = RequestManager.getInstance().createApi(AccountRemoteDataSource.class);
        }
        return remoteDataSource;
    }

    /**
     * Fetches the signed-in user's account and keeps it.
     */
    public Observable<Account> requestPersonalInfo() {
        // The token is read now, when the request is built, not when it is subscribed to.
        return keep(remote().getPersonalInfo(authorization));
    }

    /**
     * Uploads the profile fields that are not null and keeps the account the server returns.
     */
    public Observable<Account> updateProfile(String gender, Long birthday, List<String> interest) {
        JSONObject params = new JSONObject();
        // fastjson leaves null values out of the JSON by default, so a null argument sends no key
        // for that field. birthday is a Long so that it can be null.
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("interest", interest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        return keep(remote().updateProfile(authorization, body));
    }

    public Observable<List<String>> requestInterestList() {
        return remote().getInterestList()
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<List<String>>(false))
                .map(EagleeeResponse::getData);
    }

    /**
     * Runs on a background thread and leaves the result there, with no switch back. The account
     * and user id are replaced on that thread. Any bound author account is kept.
     */
    private Observable<Account> keep(Observable<EagleeeResponse<Account>> request) {
        return request.subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<Account>(false))
                .map(response -> {
                    account = response.getData();
                    userId = account.userId;
                    return account;
                });
    }

    /**
     * Signs in the user of a third-party account (created on the first sign-in) and keeps it.
     */
    public Observable<Account> requestThirdLoginForNoNeedRegisterVelvirioId(String screenName, String userIcon, String email,
                                                                           String platformId, String token, String tokenSecret,
                                                                           String userId, String accessToken, SourceBean sourceBean) {
        return signIn(remote().thirdLogin(screenName, userIcon, email, platformId, token, tokenSecret, userId, accessToken,
                sourceBean != null ? sourceBean.getPageSource() : null));
    }

    /**
     * Registers the device's silent account with the chosen name and head image and signs it in.
     */
    public Observable<Account> silentSubmit(RegisterInfo registerInfo, SourceBean sourceBean) {
        // fromCallable reads the device id only when the stream is subscribed.
        return Observable.fromCallable(VelvirioApp::getUuid)
                .flatMap(deviceId -> signIn(remote().silentSubmit(deviceId, sourceBean != null ? sourceBean.getPageSource() : null, registerInfo)));
    }

    /**
     * Ends the session on the server; true once it is ended. The local account stays until
     * clearAccount.
     */
    public Observable<Boolean> logout() {
        // Nothing local is cleared here. Call clearAccount after this succeeds.
        return remote().logout(authorization)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<Object>(false))
                .map(response -> true);
    }

    /**
     * Shows the chosen head image (a local path) on the kept account before the upload ends.
     */
    public void preUpdateHeadAvatar(String path) {
        // With no kept account the path is dropped. A later keep replaces it with the account the
        // server returns.
        if (account != null) {
            if (account.profile == null) {
                account.profile = new Profile();
            }
            account.profile.headPortrait = path;
        }
    }

    /**
     * Uploads the image file at path as the user's head image and keeps the account the server
     * returns.
     */
    public Observable<Account> requestUploadHeadImage(String path) {
        return Observable.fromCallable(() -> {
            // The whole file is read into memory. A read failure ends the stream with that error.
            File file = new File(path);
            JSONObject params = new JSONObject();
            params.put("name", file.getName());
            // NO_WRAP keeps the base64 on a single line.
            params.put("image", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
            return RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        }).subscribeOn(VelvirioSchedulers.normPriorityThread())
                .flatMap(body -> keep(remote().uploadHeadImage(authorization, body)));
    }

    /**
     * Binds the signed-in user to an author account with the code and keeps that author account.
     */
    public Observable<PgcAccountInfo> requestBindPgcCode(String code) {
        return remote().bindPgcCode(authorization, code)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<PgcAccountInfo>(false))
                .map(response -> {
                    // From now on getUserIdOrPgcId returns this account's pgcId.
                    pgcAccountInfo = response.getData();
                    return pgcAccountInfo;
                });
    }

    private Observable<Account> signIn(Observable<EagleeeResponse<SilentLoginInfo>> request) {
        return request.subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<SilentLoginInfo>(false))
                .map(response -> {
                    // Token, account and user id are kept together, replacing any earlier sign-in.
                    saveAccount(response.getData().token, response.getData().account);
                    return account;
                });
    }
}

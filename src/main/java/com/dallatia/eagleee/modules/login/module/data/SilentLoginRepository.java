/*
 * Wraps four form-encoded POST calls to the user server and hands each reply on as a raw
 * EagleeeResponse, so callers deal with one type whatever data the reply carries. The api object
 * is built once per repository, when it is constructed. Every public method sets subscribeOn to
 * the normal-priority worker, so the request runs off the caller's thread. No observeOn is set
 * here, which leaves the thread for the results to the caller.
 */
package com.dallatia.eagleee.modules.login.module.data;

import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginAccount;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The silent login's server calls: email code and login, the user name, and the account the
 * server keeps for this device. Replies come back as they are, failed ones included.
 */
public class SilentLoginRepository {

    /**
     * Each method sends its arguments as form fields to an absolute URL. Of the four, only
     * updateUserName also sends an Authorization header.
     */
    public interface SilentLoginApi {

        @FormUrlEncoded
        @POST("https://api.newsapp.example/s/user/v1/email/code")
        Observable<EagleeeResponse<SilentLoginInfo>> getEmailVerificationCode(@Field("email") String email);

        @FormUrlEncoded
        @POST("https://api.newsapp.example/s/user/v1/email/login")
        Observable<EagleeeResponse<SilentLoginInfo>> loginByEmail(@Field("email") String email, @Field("code") String code);

        @FormUrlEncoded
        @POST("https://api.newsapp.example/s/user/v1/name/update")
        Observable<EagleeeResponse<SilentLoginInfo>> updateUserName(@Header("Authorization") String authorization,
                                                                    @Field("uid") String uid, @Field("userName") String userName);

        @FormUrlEncoded
        @POST("https://api.newsapp.example/s/user/v1/silent/account")
        Observable<EagleeeResponse<SilentLoginAccount>> getSilentLoginAccount(@Field("deviceId") String deviceId,
                                                                              @Field("pageSource") String pageSource);
    }

    /**
     * Created when the repository is constructed, from the annotated interface above; each
     * repository instance has its own.
     */
    private final SilentLoginApi api = RequestManager.getInstance().createApi(SilentLoginApi.class);

    public Observable<EagleeeResponse> getEmailVerificationCode(String email) {
        // The cast widens the typed reply to raw EagleeeResponse, so the SilentLoginInfo inside
        // has to be read back through the raw type.
        return api.getEmailVerificationCode(email).subscribeOn(VelvirioSchedulers.normPriorityThread()).cast(EagleeeResponse.class);
    }

    public Observable<EagleeeResponse> loginByEmail(String email, String code) {
        return api.loginByEmail(email, code).subscribeOn(VelvirioSchedulers.normPriorityThread()).cast(EagleeeResponse.class);
    }

    public Observable<EagleeeResponse> updateUserName(String uid, String userName) {
        // The authorization is read when this method is called, not when the result is subscribed,
        // so a token that changes in between is not the one sent.
        return api.updateUserName(AccountModule.provideAccountRepository().getAuthorization(), uid, userName)
                .subscribeOn(VelvirioSchedulers.normPriorityThread()).cast(EagleeeResponse.class);
    }

    public Observable<EagleeeResponse> getSilentLoginAccount(String pageSource) {
        // Unlike the token above, the device id is read inside fromCallable, so it is taken at
        // subscription on the worker thread; flatMap then sends it together with the page source.
        return Observable.fromCallable(VelvirioApp::getUuid)
                .flatMap(deviceId -> api.getSilentLoginAccount(deviceId, pageSource))
                .subscribeOn(VelvirioSchedulers.normPriorityThread()).cast(EagleeeResponse.class);
    }
}

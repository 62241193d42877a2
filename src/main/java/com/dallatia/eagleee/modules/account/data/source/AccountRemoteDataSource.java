/*
 * Declares the account endpoints as a Retrofit interface, which AccountRepository creates through
 * RequestManager and wraps with scheduler and response checks. Calls made for the signed-in user
 * send its token in the Authorization header. The interest list, third login and silent submit
 * send no header, and the two sign-in calls return a SilentLoginInfo holding the token to keep.
 * Retrofit's Rx observables are cold, so nothing is sent until a subscriber comes.
 */
package com.dallatia.eagleee.modules.account.data.source;

import com.dallatia.eagleee.entity.login.RegisterInfo;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.bean.PgcAccountInfo;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountRemoteDataSource {

    /**
     * The token is sent exactly as given; Retrofit leaves out a header whose value is null.
     */
    @GET("https://api.newsapp.example/s/user/v1/info")
    Observable<EagleeeResponse<Account>> getPersonalInfo(@Header("Authorization") String authorization);

    /**
     * Body: gender, birthday (ms) and interest (names); only the keys given change.
     */
    @POST("https://api.newsapp.example/s/user/v1/profile/update")
    Observable<EagleeeResponse<Account>> updateProfile(@Header("Authorization") String authorization,
                                                       @Body RequestBody body);

    /**
     * Needs no authorization; the reply lists the interest names that updateProfile accepts.
     */
    @GET("https://api.newsapp.example/s/user/v1/interest/list")
    Observable<EagleeeResponse<List<String>>> getInterestList();

    /**
     * Every argument becomes a form field of the same name. Retrofit drops fields whose value is
     * null, so the Twitter flow, which passes no icon, email or access token, sends none of those
     * fields.
     */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/user/v1/third/login")
    Observable<EagleeeResponse<SilentLoginInfo>> thirdLogin(@Field("screenName") String screenName, @Field("userIcon") String userIcon,
                                                            @Field("email") String email, @Field("platformId") String platformId,
                                                            @Field("token") String token, @Field("tokenSecret") String tokenSecret,
                                                            @Field("userId") String userId, @Field("accessToken") String accessToken,
                                                            @Field("pageSource") String pageSource);

    /**
     * Registers this device's silent account with the chosen name and head image.
     */
    @POST("https://api.newsapp.example/s/user/v1/silent/submit")
    Observable<EagleeeResponse<SilentLoginInfo>> silentSubmit(@Query("deviceId") String deviceId, @Query("pageSource") String pageSource,
                                                              @Body RegisterInfo registerInfo);

    /**
     * The reply's data is not used, hence Object; the repository turns success into true.
     */
    @POST("https://api.newsapp.example/s/user/v1/logout")
    Observable<EagleeeResponse<Object>> logout(@Header("Authorization") String authorization);

    /**
     * Body: image (base64) and name (the file name).
     */
    @POST("https://api.newsapp.example/s/user/v1/avatar/upload")
    Observable<EagleeeResponse<Account>> uploadHeadImage(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * Binds the signed-in user to the author account that the code authorises.
     */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/pgc/v1/bind-code")
    Observable<EagleeeResponse<PgcAccountInfo>> bindPgcCode(@Header("Authorization") String authorization, @Field("code") String code);
}

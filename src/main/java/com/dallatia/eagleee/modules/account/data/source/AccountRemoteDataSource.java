package com.dallatia.eagleee.modules.account.data.source;

import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountRemoteDataSource {

    @GET("https://api.newsapp.example/s/user/v1/info")
    Observable<EagleeeResponse<Account>> getPersonalInfo(@Header("Authorization") String authorization);

    /**
     * Body: gender, birthday (ms) and interest (names); only the keys given change.
     */
    @POST("https://api.newsapp.example/s/user/v1/profile/update")
    Observable<EagleeeResponse<Account>> updateProfile(@Header("Authorization") String authorization,
                                                       @Body RequestBody body);

    @GET("https://api.newsapp.example/s/user/v1/interest/list")
    Observable<EagleeeResponse<List<String>>> getInterestList();
}

/*
 * Retrofit declaration of the pull endpoint: a form-encoded POST carrying the authorization
 * header, the caller's from tag and the device uuid.
 */
package com.dallatia.eagleee.modules.push.data.source.remote;

import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The response wrapper is unwrapped by PushRepository through ResponseDataProcessor before the
 * message list is filtered.
 */
public interface PushRemoteDataSource {

    /**
     * The push messages waiting for this device (told by its uuid) in pull mode.
     */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/push/pull")
    Observable<EagleeeResponse<List<PullMessage>>> requestPullMsg(@Header("Authorization") String authorization,
                                                                  @Field("from") String from,
                                                                  @Field("uuid") String uuid);
}

package com.dallatia.eagleee.bisns.post.repo;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.entity.post.PostSubmitResp;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both calls send the same Authorization header. Callers treat an unsuccessful response, or one
 * without data, as an IOException.
 */
public interface PostRemoteDataSource {

    /**
     * Body: one file's bytes. Data: url (where the file is served) and size.
     */
    @POST("https://api.newsapp.example/post/v1/upload")
    Observable<EagleeeResponse<JSONObject>> upload(@Header("Authorization") String authorization,
                                                   @Query("name") String name, @Body RequestBody file);

    /**
     * Body: content, mediaType and images (PostSubmitImgEntity, each naming uploaded files).
     */
    @POST("https://api.newsapp.example/post/v1/submit")
    Observable<EagleeeResponse<PostSubmitResp>> submit(@Header("Authorization") String authorization,
                                                       @Body JSONObject body);
}

/*
 * Retrofit endpoint that posts a form with a movie's ids and size to get its current download
 * link, wrapped in the app's response envelope.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.data.remote;

import com.dallatia.eagleee.modules.downloadcenter.download.data.bean.MovieDownloadInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DownloadCenterRemoteDataSource {

    /**
     * The absolute URL overrides any Retrofit base URL; size carries the total content length that
     * the repository passes in.
     */
    @FormUrlEncoded
    @POST("https://api.newsfeed.example/s/movie/download/link")
    Observable<EagleeeResponse<MovieDownloadInfo>> getMovieDownloadLink(@Field("tagId") String tagId, @Field("jsTagId") String jsTagId, @Field("hashId") String hashId, @Field("linkId") String linkId, @Field("size") long size);
}

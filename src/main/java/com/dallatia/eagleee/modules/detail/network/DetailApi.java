/*
 * Declares Retrofit calls that fetch one news detail as ContentBean, either from a full URL or
 * from a flavor/newsId.json path under the base URL.
 */
package com.dallatia.eagleee.modules.detail.network;

import com.dallatia.eagleee.modules.detail.bean.serverbean.ContentBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DetailApi {

    @GET
    Observable<ContentBean> getNewsDetail(@Url String url);

    @GET("{flavor}/{newsId}.json")
    Observable<ContentBean> getNewsDetail(@Path("flavor") String flavor,
                                           @Path("newsId") String newsId);

}

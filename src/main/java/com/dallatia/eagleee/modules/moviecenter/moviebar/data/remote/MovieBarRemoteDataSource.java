/*
 * Declares the Retrofit endpoints for the movie bar. One form-encoded POST fetches the bar's
 * content, and the other sends device details together with the bar's on/off setting. Both send
 * the authorization value as a header and every other argument as a form field. Each wraps the
 * reply in EagleeeResponse inside an RxJava Observable, so the caller receives the result by
 * subscribing.
 */
package com.dallatia.eagleee.modules.moviecenter.moviebar.data.remote;

import com.dallatia.eagleee.modules.moviecenter.moviebar.data.bean.MovieBarCenterBean;
import com.dallatia.eagleee.modules.push.data.model.pull.ServerConfigBean;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MovieBarRemoteDataSource {

    /**
     * Some wire names differ from the parameter names: notificationDpid is sent as dpid and
     * directLoad as direct. Paging is driven by the page and pageSize fields.
     */
    @FormUrlEncoded
    @POST("https://api.newsfeed.example/s/movie/bar")
    Observable<EagleeeResponse<MovieBarCenterBean>> getMovieBarContent(@Header("Authorization") String authorization, @Field("gaid") String gaid, @Field("pageSize") int pageSize, @Field("ignoreContent") boolean ignoreContent, @Field("countryCode") String countryCode, @Field("language") String language, @Field("channelId") String channelId, @Field("isWebp") boolean isWebp, @Field("contentStyleVersion") String contentStyleVersion, @Field("configId") int configId, @Field("appSource") String appSource, @Field("pageSource") String pageSource, @Field("routeSource") String routeSource, @Field("page") int page, @Field("dpid") String notificationDpid, @Field("direct") int directLoad, @Field("timestamp") long timestamp, @Field("from") int from, @Field("uuid") String uuid);

    /**
     * The switch state is sent as a String under moviebarSwitcher, and the reply is parsed as
     * ServerConfigBean.
     */
    @FormUrlEncoded
    @POST("https://api.newsfeed.example/s/push/config/set")
    Observable<EagleeeResponse<ServerConfigBean>> updateMovieBarConfig(@Header("Authorization") String authorization, @Field("package_name") String packageName, @Field("gaid") String gaid, @Field("android_id") String androidId, @Field("uuid") String uuid, @Field("country") String countryCode, @Field("language") String language, @Field("mcc") String simCode, @Field("mobile_version") String version, @Field("mobile_brand") String brand, @Field("mobile_model") String phoneModel, @Field("time_zone") String timeZone, @Field("moviebarSwitcher") String movieBarSwitcher);
}

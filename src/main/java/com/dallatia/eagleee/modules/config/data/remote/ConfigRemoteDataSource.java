/*
 * Declares three Retrofit form-POST calls to a config service, each returning an RxJava Observable
 * that wraps the body in EagleeeResponse. Every call sends an Authorization header and the same
 * device fields: package name, gaid, Android id, uuid, mcc, mobile version, brand, model and time
 * zone. The two push calls also send country and language. The request is sent when the Observable
 * is subscribed. Each annotation carries an absolute URL, so Retrofit ignores any base URL for
 * these paths.
 */
package com.dallatia.eagleee.modules.config.data.remote;

import com.dallatia.eagleee.modules.config.data.bean.ADServerConfig;
import com.dallatia.eagleee.modules.push.data.model.pull.ServerConfigBean;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime. Each argument maps to its annotated header or
 * form field name, so renaming a Java parameter does not change the request.
 */
public interface ConfigRemoteDataSource {

    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/push/config/get")
    Observable<EagleeeResponse<ServerConfigBean>> getServerConfig(@Header("Authorization") String authorization,
                                                                  @Field("package_name") String packagename,
                                                                  @Field("gaid") String gaid,
                                                                  @Field("android_id") String androidId,
                                                                  @Field("uuid") String uuid,
                                                                  @Field("country") String country,
                                                                  @Field("language") String language,
                                                                  @Field("mcc") String mcc,
                                                                  @Field("mobile_version") String mobileVersion,
                                                                  @Field("mobile_brand") String mobileBrand,
                                                                  @Field("mobile_model") String mobileModel,
                                                                  @Field("time_zone") String time_zone);

    /**
     * Takes the device fields without country and language, and parses the reply as ADServerConfig
     * rather than ServerConfigBean.
     */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/config/common")
    Observable<EagleeeResponse<ADServerConfig>> getAdServerConfig(@Header("Authorization") String authorization,
                                                                  @Field("package_name") String packagename,
                                                                  @Field("gaid") String gaid,
                                                                  @Field("android_id") String androidId,
                                                                  @Field("uuid") String uuid,
                                                                  @Field("mcc") String mcc,
                                                                  @Field("mobile_version") String mobileVersion,
                                                                  @Field("mobile_brand") String mobileBrand,
                                                                  @Field("mobile_model") String mobileModel,
                                                                  @Field("time_zone") String time_zone);

    /**
     * Writes the push config with the same fields as getServerConfig plus newsbarSwitcher, sent as
     * a string. The reply uses the same ServerConfigBean type as the read.
     */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/push/config/set")
    Observable<EagleeeResponse<ServerConfigBean>> updateNewsBarConfig(@Header("Authorization") String authorization,
                                                                      @Field("package_name") String packagename,
                                                                      @Field("gaid") String gaid,
                                                                      @Field("android_id") String androidId,
                                                                      @Field("uuid") String uuid,
                                                                      @Field("country") String country,
                                                                      @Field("language") String language,
                                                                      @Field("mcc") String mcc,
                                                                      @Field("mobile_version") String mobileVersion,
                                                                      @Field("mobile_brand") String mobileBrand,
                                                                      @Field("mobile_model") String mobileModel,
                                                                      @Field("time_zone") String time_zone,
                                                                      @Field("newsbarSwitcher") String newsbarSwitcher);

}

/*
 * Retrofit endpoints for the ad config and the ecpm list; each posts the package name as a form
 * field and wraps the data in EagleeeResponse.
 */
package com.dallatia.eagleee.modules.business.ad.data.repository;

import com.dallatia.eagleee.modules.business.ad.data.bean.AdConfBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.EcpmModuleBean;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdRemoteDataSource {

    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/ad/config")
    Observable<EagleeeResponse<AdConfBean>> getAdConfig(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/ad/ecpm")
    Observable<EagleeeResponse<List<EcpmModuleBean>>> getEcpmInfoList(@Field("package_name") String packageName);
}

package com.dallatia.eagleee.base.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's one OkHttp client and Retrofit (fastjson bodies, RxJava 2 calls). Every API declares
 * absolute URLs, so the base URL is only a placeholder that Retrofit requires.
 */
public class RequestManager {

    /**
     * volatile with the double-checked lock below, so one client and its connection pool serve the
     * whole app.
     */
    private static volatile RequestManager sInstance;

    private final Retrofit retrofit;

    private RequestManager() {
        // As an application interceptor, ServerHostInterceptor runs before OkHttp connects, so the
        // rewritten host is the one dialled.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerHostInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.news-service.example/")
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RequestManager getInstance() {
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call builds a new proxy, so callers keep the one they get.
     */
    public <T> T createApi(Class<T> cls) {
        return retrofit.create(cls);
    }
}

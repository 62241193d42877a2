/*
 * createApi builds a fresh Retrofit for each service interface, checking every method at once in
 * debug mode so a bad service declaration fails when the service is created instead of on its
 * first call.
 */
package com.velvirio.core.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit services (RxJava 2 calls, fastjson bodies) on one OkHttp client made from the
 * subclass's interceptors. The base URL is read again for every service.
 */
public abstract class AbsRequestManager {

    private OkHttpClient client;

    public abstract String baseUrl();

    public abstract boolean isDebugMode();

    public abstract Interceptor interceptorHost();

    public abstract Interceptor interceptorParams();

    public <T> T createApi(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .validateEagerly(isDebugMode())
                .build()
                .create(service);
    }

    /**
     * Synchronized so concurrent first calls build the client only once; the interceptors are
     * asked for only then, so later changes to what they return are not seen.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Interceptor host = interceptorHost();
            // A null interceptor is skipped; the host interceptor is added first, so it runs
            // before the params one on each request.
            if (host != null) {
                builder.addInterceptor(host);
            }
            Interceptor params = interceptorParams();
            if (params != null) {
                builder.addInterceptor(params);
            }
            client = builder.build();
        }
        return client;
    }
}

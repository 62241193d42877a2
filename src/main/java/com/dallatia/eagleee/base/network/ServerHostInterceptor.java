package com.dallatia.eagleee.base.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property eagleee.server holds a base URL, requests for the app's server hosts
 * (*.example) go there instead: scheme, host and port are replaced, path and query kept. The
 * property is read on every request.
 */
public class ServerHostInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "eagleee.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        // HttpUrl.parse gives null for a value that is not an http or https URL, and then no
        // request is redirected.
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        // Hosts that do not end in ".example" are sent as they are.
        if (base != null && request.url().host().endsWith(".example")) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}

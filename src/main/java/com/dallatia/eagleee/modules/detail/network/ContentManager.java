/*
 * Supplies the network settings for fetching news detail content through a lazily created
 * singleton. The base URL is the in-memory CDN prefix, or a fixed address when that prefix is
 * empty, and every request gets a charset header and Connection: close.
 */
package com.dallatia.eagleee.modules.detail.network;

import android.text.TextUtils;

import com.dallatia.eagleee.modules.memorycache.MemoryCache;
import com.velvirio.core.network.AbsRequestManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ContentManager extends AbsRequestManager {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance, and the lock means only one instance is created.
     */
    public volatile static ContentManager instance;

    public static ContentManager getInstance() {
        if (instance == null) {
            synchronized (ContentManager.class) {
                if (instance == null) {
                    instance = new ContentManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String baseUrl() {
        // The prefix is read at call time, so a value set in MemoryCache before this call is used.
        String cdnHeader = MemoryCache.gCdnHeader;
        if (TextUtils.isEmpty(cdnHeader)) {
            cdnHeader = "http://cdn.newsapp.example/static/half/detail/";
        }
        return cdnHeader;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Interceptor interceptorHost() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Connection: close asks the server to end the connection after each response
                // rather than keep it open.
                Request request = chain.request().newBuilder()
                        .addHeader("HTTP_CHARSET", "UTF-8")
                        .addHeader("Connection", "close")
                        .build();

                return chain.proceed(request);
            }
        };
    }

    @Override
    public Interceptor interceptorParams() {
        return null;
    }

}

/*
 * Enables DOM storage and database storage on the given WebSettings, and uses the default cache
 * mode so cached responses are used when valid.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.cachesetting;

import android.webkit.WebSettings;

/**
 * web缓存的一些基本设置
 */
public class CacheSettingHelper {

    public static void setWebViewCacheParams(WebSettings websettings){
        //启动 Dom Storage 支持
        websettings.setDomStorageEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setDatabaseEnabled(true);
    }
}

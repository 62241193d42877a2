/*
 * Preload callbacks keyed by url: progress, finish, first screen and error; PreloadManager acts
 * only on the last two.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.listener;

public interface OnPagePreloadListener {
    void onPageLoadProgress(String url, int progress);

    void onPageLoadFinished(String url);

    void onPageFirstScreenLoaded(String url);

    void onPageLoadError(String url);
}

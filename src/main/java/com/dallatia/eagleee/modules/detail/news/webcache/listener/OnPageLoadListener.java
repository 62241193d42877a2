/*
 * Callbacks reporting, by url, that a page's first screen loaded or that its load failed.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.listener;

public interface OnPageLoadListener {
    void onPageFirstScreenLoaded(String url);

    void onPageLoadError(String url);
}

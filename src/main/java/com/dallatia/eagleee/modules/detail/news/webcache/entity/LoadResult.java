/*
 * Pairs a page url with its LoadStatus; the constructor sets both public fields, and the getters
 * return them unchanged.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.entity;

public class LoadResult {
    public LoadStatus loadStatus;
    public String url;

    public LoadResult(String url, LoadStatus loadStatus) {
        this.url = url;
        this.loadStatus = loadStatus;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Three states of a page load: in progress, finished, or failed.
 */
package com.dallatia.eagleee.modules.detail.news.webcache.entity;

public enum LoadStatus {
    /**
     * 加载中
     */
    LOADING,

    /**
     * 加载完成
     */
    LOADED,

    LOAD_ERROR;
}

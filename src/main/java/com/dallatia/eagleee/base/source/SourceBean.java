package com.dallatia.eagleee.base.source;

import com.transbyte.stats.common.ITraceData;

/**
 * Page trace of a screen: the page that opened it (page source), its own page name and route code,
 * and the route codes walked so far, joined by "_".
 */
public class SourceBean implements ITraceData {

    private String mAppSource = "";
    private String mPageSource = "";
    private String mCurPageName = "";
    private String mRouteSource = "";
    private String mRouteSourceArray = "";

    public SourceBean() {
    }

    public SourceBean(String curPageName, String routeSource) {
        mCurPageName = curPageName;
        mRouteSource = routeSource;
        mRouteSourceArray = routeSource;
    }

    public void setAppSource(String appSource) {
        mAppSource = appSource;
    }

    public void setPageSource(String pageSource) {
        mPageSource = pageSource;
    }

    public void setRouteSourceArray(String parentRouteArray, String routeSource) {
        if (parentRouteArray == null || parentRouteArray.isEmpty()) {
            mRouteSourceArray = routeSource;
        } else if (routeSource == null || routeSource.isEmpty()) {
            mRouteSourceArray = parentRouteArray;
        } else {
            mRouteSourceArray = parentRouteArray + "_" + routeSource;
        }
    }

    public String getCurPageName() {
        return mCurPageName;
    }

    @Override
    public String getAppSource() {
        return mAppSource;
    }

    @Override
    public String getPageSource() {
        return mPageSource;
    }

    @Override
    public String getRouteSource() {
        return mRouteSource;
    }

    @Override
    public String getRouteSourceArray() {
        return mRouteSourceArray;
    }

    @Override
    public String getRootPageCode() {
        String[] routes = routes();
        return routes.length > 0 ? routes[0] : "";
    }

    @Override
    public String getParentPageCode() {
        String[] routes = routes();
        return routes.length > 1 ? routes[routes.length - 2] : "";
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    private String[] routes() {
        return mRouteSourceArray == null || mRouteSourceArray.isEmpty() ? new String[0] : mRouteSourceArray.split("_");
    }
}

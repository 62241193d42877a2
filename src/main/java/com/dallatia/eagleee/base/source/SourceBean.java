/*
 * Holds one screen's trace fields for stats reporting, each starting as an empty string. The route
 * chain routeSourceArray is the parent's chain with this screen's route code appended. The root
 * and parent page codes are read back from it by splitting on "_". The channel fields return fixed
 * values.
 */
package com.dallatia.eagleee.base.source;

import com.transbyte.stats.common.ITraceData;

/**
 * Page trace of a screen: the page that opened it (page source), its own page name and route code,
 * and the route codes walked so far, joined by "_".
 */
public class SourceBean implements ITraceData {

    private String appSource = "";
    private String pageSource = "";
    private String curPageName = "";
    private String routeSource = "";
    private String routeSourceArray = "";

    public SourceBean() {
    }

    /**
     * The chain starts as just this screen's own route code, until setRouteSourceArray replaces
     * it.
     */
    public SourceBean(String curPageName, String routeSource) {
        this.curPageName = curPageName;
        this.routeSource = routeSource;
        routeSourceArray = routeSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Example: parent "home_list" and route "detail" give "home_list_detail". An empty parent
     * gives just "detail", and an empty route keeps "home_list". Null counts as empty on both
     * sides.
     */
    public void setRouteSourceArray(String parentRouteArray, String routeSource) {
        if (parentRouteArray == null || parentRouteArray.isEmpty()) {
            routeSourceArray = routeSource;
        } else if (routeSource == null || routeSource.isEmpty()) {
            routeSourceArray = parentRouteArray;
        } else {
            routeSourceArray = parentRouteArray + "_" + routeSource;
        }
    }

    public String getCurPageName() {
        return curPageName;
    }

    @Override
    public String getAppSource() {
        return appSource;
    }

    @Override
    public String getPageSource() {
        return pageSource;
    }

    @Override
    public String getRouteSource() {
        return routeSource;
    }

    @Override
    public String getRouteSourceArray() {
        return routeSourceArray;
    }

    /**
     * Example: for chain "home_list_detail" the root code is "home"; an empty chain gives "".
     */
    @Override
    public String getRootPageCode() {
        String[] routes = routes();
        return routes.length > 0 ? routes[0] : "";
    }

    /**
     * The last code is this screen's own, so the parent is the one before it. Example:
     * "home_list_detail" gives "list", and a single-code chain gives "".
     */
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

    /**
     * An empty chain yields no codes at all rather than one empty code.
     */
    private String[] routes() {
        return routeSourceArray == null || routeSourceArray.isEmpty() ? new String[0] : routeSourceArray.split("_");
    }
}

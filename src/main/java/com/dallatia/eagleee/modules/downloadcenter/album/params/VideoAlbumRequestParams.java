/*
 * Copies the app, page and route sources of the asking screen into public fields for the album
 * list request.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.params;

import com.dallatia.eagleee.base.source.SourceBean;

/**
 * The album list request: the page it is asked from.
 */
public class VideoAlbumRequestParams {

    public String appSource;
    public String pageSource;
    public String routeSource;

    /**
     * With a null source bean, all three fields stay null.
     */
    public VideoAlbumRequestParams(SourceBean sourceBean) {
        if (sourceBean != null) {
            appSource = sourceBean.getAppSource();
            pageSource = sourceBean.getPageSource();
            routeSource = sourceBean.getRouteSource();
        }
    }
}

/*
 * Feed request parameters with three extra public fields, passed to getVideoDarkList when the list
 * is requested.
 */
package com.dallatia.eagleee.bisns.videodark;

import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;

public class VideoDarkFeedRequestParams extends BaseFeedRequestParams {
    public String newsId;
    public int sensitiveChanged;
    public boolean isWithCurNews;
}

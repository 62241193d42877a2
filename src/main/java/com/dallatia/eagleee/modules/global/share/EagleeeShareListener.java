package com.dallatia.eagleee.modules.global.share;

import com.dallatia.eagleee.modules.global.ShareCallBack;

/**
 * A screen that can share a news text to Facebook or Twitter.
 */
public interface EagleeeShareListener {

    /**
     * news is the text to post; the outcome is reported through listener.
     */
    void shareToFacebook(String news, ShareCallBack listener);

    /**
     * Twitter also takes the link to attach.
     */
    void shareToTwitter(String news, String url, ShareCallBack listener);
}

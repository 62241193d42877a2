package com.dallatia.eagleee.modules.global.js;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.velvirio.kernel.model.BaseAuthorInfo;

/**
 * What the article page's scripts ask of the news detail screen. Each "method" is the name of the
 * page's function that takes the answer.
 */
public interface NewsDetailJsListener {

    /** The page has loaded everything that sharing it offline needs (or failed to). */
    void allNewsReady(boolean result);

    /**
     * Sends its answer to the page function named by method.
     */
    void preLoadFinished(String method);

    /** The page's follow button: follow (true) or unfollow the author. */
    void changeAuthorStatus(boolean shouldFollow, BaseAuthorInfo authorInfo, String method);

    void getAuthorStatus(NewsDetailWebViewWrapper wrapper, String method);

    void getAuthorGender(String method);

    void getAuthorInfo(String method);

    /** The page's own author header left (true) or came back into view (false). */
    void changeTitlebarVisible(boolean isShow);

    /**
     * scrollState is passed on as the page reports it.
     */
    void scrollChangeState(int scrollState);

    void skipToChatDetailPage();

    /**
     * location says where the request came from.
     */
    void showFollowMore(String location);

    JSONObject getNewsStatsParameter();
}

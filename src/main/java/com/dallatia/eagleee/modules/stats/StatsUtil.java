package com.dallatia.eagleee.modules.stats;

/**
 * Stats events of the app's screens.
 */
public class StatsUtil {

    /** The detail page's article loaded (reason empty) or failed for the reason given. */
    public static void detailLoadDataResultEvent(String newsId, String reason) {
        // A null newsId or reason reaches the server as the text "null". A successful load sends
        // an empty reason.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_load_data_result")
                .addParams("newsId", newsId)
                .addParams("reason", reason)
                .build());
    }

    /** A share button of the detail page was clicked, at source ("top", "bottom"...). */
    public static void detailShareBtnClickEvent(String newsId, String source, int from) {
        // from goes out as its decimal text, for example 3 is sent as "3".
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_share_btn_click")
                .addParams("newsId", newsId)
                .addParams("source", source)
                .addParams("from", from)
                .build());
    }

    /** A picture of the page was made for sharing, or failed. */
    public static void detailShareGenerateImage(String newsId, boolean success) {
        // The boolean becomes "success" or "failed", never "true" or "false".
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_share_generate_image")
                .addParams("newsId", newsId)
                .addParams("result", success ? "success" : "failed")
                .build());
    }

    /** The like button at position was tapped; isLike is the state before the tap's answer. */
    public static void detailLikeBtnClickEvent(String newsId, String position, boolean isLike) {
        // isLike goes out as the text "true" or "false".
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_like_btn_click")
                .addParams("newsId", newsId)
                .addParams("position", position)
                .addParams("isLike", isLike)
                .build());
    }

    /** A page in a WebView failed to load. */
    public static void urlLoadErrorEvent(String url, int errorCode, String description) {
        // errorCode goes out as text, for example -2 is sent as "-2".
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("url_load_error")
                .addParams("url", url)
                .addParams("code", errorCode)
                .addParams("description", description)
                .build());
    }
}

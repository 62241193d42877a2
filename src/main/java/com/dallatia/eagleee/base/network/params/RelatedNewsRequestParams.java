package com.dallatia.eagleee.base.network.params;

/**
 * A request for the news related to one news item.
 */
public class RelatedNewsRequestParams extends BaseFeedRequestParams {

    /**
     * The news item whose related news is asked for.
     */
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}

/*
 * Extends the base feed parameters with a news id and a ConsumingBehaviorHub. Both are private,
 * reached only through plain accessors, and null until set.
 */
package com.dallatia.eagleee.base.network.params;

import com.dallatia.eagleee.entity.ConsumingBehaviorHub;

public class RecNewsRequestParams extends BaseFeedRequestParams{
    private ConsumingBehaviorHub consumingBehaviorHub;
    private String newsId;

    public ConsumingBehaviorHub getConsumingBehaviorHub() {
        return consumingBehaviorHub;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setConsumingBehaviorHub(ConsumingBehaviorHub consumingBehaviorHub) {
        this.consumingBehaviorHub = consumingBehaviorHub;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}

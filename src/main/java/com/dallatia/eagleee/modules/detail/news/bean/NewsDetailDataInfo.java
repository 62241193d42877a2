package com.dallatia.eagleee.modules.detail.news.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.velvirio.kernel.model.BaseNewsInfo;

/**
 * A news item as the detail server sends it: the news with the user's like and favourite, its
 * author with the user's follow, and its counts.
 */
public class NewsDetailDataInfo extends BaseNewsInfo {

    /**
     * The total like count; applyNewsData copies it to the news's GMetric like.
     */
    @JSONField(name = "newsLikeNum")
    public int newsLikeNum;
}

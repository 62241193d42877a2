/*
 * Parses a feed response's "slots" array into a list of FeedEntity.
 */
package com.dallatia.eagleee.entity.feed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FeedSummary {

    @JSONField(name = "slots")
    public List<FeedEntity> slots;
}

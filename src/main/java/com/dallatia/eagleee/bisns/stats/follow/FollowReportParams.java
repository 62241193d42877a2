package com.dallatia.eagleee.bisns.stats.follow;

import com.alibaba.fastjson.JSONObject;

/**
 * What a follow-button tap reports: the author, follow or unfollow, and where it happened.
 */
public class FollowReportParams {

    public String pgcId;

    public String action;

    /**
     * Sent as its JSON text, or as null when absent.
     */
    public JSONObject track;

    public String location;
}

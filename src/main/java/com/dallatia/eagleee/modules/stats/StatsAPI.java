/*
 * Packs the stats details of many news items into one JSON array and sends it through StatsManager
 * as a single news_imp event, together with the page source.
 */
package com.dallatia.eagleee.modules.stats;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;

import java.util.List;

/**
 * Reports of news shown to the user.
 */
public class StatsAPI {

    /**
     * One "news_imp" event for the news items just seen on the page; nothing for an empty list.
     */
    public static void trackNewsImp(List<StatsParameter> parameters, SourceBean sourceBean) {
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        // Each parameter becomes one object with eight keys; track goes in as a nested JSON
        // object, not as a string.
        JSONArray items = new JSONArray();
        for (StatsParameter parameter : parameters) {
            JSONObject item = new JSONObject();
            item.put("news_id", parameter.newsId);
            item.put("from", parameter.from);
            item.put("channel_id", parameter.channelId);
            item.put("feedfrom", parameter.feedfrom);
            item.put("feedstyle", parameter.feedstyle);
            item.put("page", parameter.page);
            item.put("direction", parameter.direction);
            item.put("track", parameter.track);
            items.add(item);
        }
        // The whole array travels as one string parameter, and a null sourceBean gives an empty
        // page_source instead of dropping the event.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("news_imp")
                .addParams("page_source", sourceBean != null ? sourceBean.getPageSource() : "")
                .addParams("news_list", items.toJSONString())
                .build());
    }
}

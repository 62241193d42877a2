/*
 * Builds a JSON object whose only key, common, holds the CommonParams built from the given
 * SourceBean; each call returns a fresh object that callers can add their own keys to.
 */
package com.dallatia.eagleee.modules.stats.rec;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;

public class RecommendUtil {

    /**
     * The request's "common" object, built from the page source.
     */
    public static JSONObject buildCommonParam(SourceBean sourceBean, NewsExtra newsExtra) {
        JSONObject params = new JSONObject();
        params.put("common", new CommonParams.Builder().setSourceBean(sourceBean).build());
        return params;
    }
}

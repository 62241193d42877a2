package com.dallatia.eagleee.modules.business.ad.config.display;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

/**
 * A module's display strategy, parsed from JSON such as
 * {"insert":{"limitOnlyInOneProcess":true},"splash":{"coldSplashSkipTime":5}}.
 */
public class DisplayConfig {

    public final ADModule adModule;
    public InsertDisplayConfig insertDisplayConfig;
    private SplashDisplayConfig splashDisplayConfig;

    public DisplayConfig(String strategyJsonStr, ADModule adModule) {
        this.adModule = adModule;
        // With a null or empty string both configs stay null, so callers of either config must
        // handle null.
        if (!TextUtils.isEmpty(strategyJsonStr)) {
            // Malformed JSON makes fastjson throw out of this constructor.
            JSONObject strategy = JSON.parseObject(strategyJsonStr);
            // A key missing from the JSON leaves its config null.
            insertDisplayConfig = strategy.getObject("insert", InsertDisplayConfig.class);
            splashDisplayConfig = strategy.getObject("splash", SplashDisplayConfig.class);
        }
    }

    public SplashDisplayConfig getSplashDisplayConfig() {
        return splashDisplayConfig;
    }

    public static class InsertDisplayConfig {
        /**
         * Interstitial pacing counts only within one process run.
         */
        public boolean limitOnlyInOneProcess;
    }

    public static class SplashDisplayConfig {
        /**
         * Seconds before a cold-start splash ad can be skipped by itself.
         */
        public int coldSplashSkipTime;
    }
}

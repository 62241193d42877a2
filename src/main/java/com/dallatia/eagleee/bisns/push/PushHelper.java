/*
 * Static helpers that classify a message source string as pop or push and read three push reading
 * thresholds from the cached ConfigBean, falling back to the constants here whenever MemoryCache
 * returns no config.
 */
package com.dallatia.eagleee.bisns.push;

import com.dallatia.eagleee.entity.config.ConfigBean;
import com.dallatia.eagleee.modules.memorycache.MemoryCache;

/**
 * helper for push.
 */
public class PushHelper {

    public static final boolean IS_ENABLE_TRIGGER_REQUEST_REC_DATA = true;

    /**
     * Fallback for getMinReadingTime only while no ConfigBean is cached; once a config exists its
     * value is returned as is, even zero.
     */
    public static final int MIN_READING_TIME = 15;

    public static final int MIN_READ_PERCENT = 15;


    /**
     * 判断消息是否来自pop
     */
    public static boolean isFromPop(String source) {
        return "pop".equals(source);
    }

    /**
     * 判断消息是否来自push
     */
    public static boolean isFromPush(String source) {
        // Both news_bar and push count as push; a null source matches nothing because equals is
        // called on the literal.
        return "news_bar".equals(source) || "push".equals(source);
    }

    public static int getMinReadingTime() {
        ConfigBean configBean = MemoryCache.getConfigBean();
        if (configBean != null) {
            return configBean.minReadingTime;
        }
        return MIN_READING_TIME;
    }

    public static boolean isEnableTriggerRequestRecData() {
        ConfigBean configBean = MemoryCache.getConfigBean();
        if (configBean != null) {
            return configBean.isEnableTriggerRequestRecData;
        }
        return IS_ENABLE_TRIGGER_REQUEST_REC_DATA;
    }

    public static int getMinReadPercent() {
        ConfigBean configBean = MemoryCache.getConfigBean();
        if (configBean != null) {
            return configBean.minReadPercent;
        }
        return MIN_READ_PERCENT;
    }
}

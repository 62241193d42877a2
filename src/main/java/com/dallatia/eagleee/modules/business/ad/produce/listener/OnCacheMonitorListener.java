package com.dallatia.eagleee.modules.business.ad.produce.listener;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

/**
 * 缓存池缓存变化监听器
 */
public interface OnCacheMonitorListener {

    /**
     * 缓存池广告数量变化监听
     *
     * @param adModule 广告位
     * @param size     广告数量
     */
    void onCacheSizeChanged(ADModule adModule, int size);

    /**
     * 广告数量触发最小阈值
     *
     * @param adModule 广告位
     */
    void onTrigMinimumThreshold(ADModule adModule);
}

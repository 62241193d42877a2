package com.dallatia.eagleee.modules.business.ad.produce.listener;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

/**
 * 缓存池填充回调
 */
public interface CachePoolCallback {
    /**
     * 获取缓存池填充监听器
     *
     * @param adModule 广告位
     * @return 监听器
     */
    OnCacheMonitorListener obtainOnCacheMonitorListener(ADModule adModule);
}

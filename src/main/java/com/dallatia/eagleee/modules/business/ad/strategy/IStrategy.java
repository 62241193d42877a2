package com.dallatia.eagleee.modules.business.ad.strategy;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;

/**
 * Orders two ads of a cache pool: negative when the first one is to be shown first.
 */
public interface IStrategy {

    /**
     * Zero keeps the pool's order; a positive result shows o2 first.
     */
    int compare(IAdBean o1, IAdBean o2);
}

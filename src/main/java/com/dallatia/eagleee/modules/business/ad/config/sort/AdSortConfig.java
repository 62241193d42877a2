package com.dallatia.eagleee.modules.business.ad.config.sort;

import com.dallatia.eagleee.modules.business.ad.strategy.IStrategy;

import java.util.List;

/**
 * The strategies that order a module's cache pool, first one first.
 */
public class AdSortConfig {

    /**
     * AdManager hands this list to the pool as it is; a missing sort config becomes an empty list.
     */
    private List<IStrategy> strategyGroup;

    public List<IStrategy> getStrategyGroup() {
        return strategyGroup;
    }

    public void setStrategyGroup(List<IStrategy> strategyGroup) {
        this.strategyGroup = strategyGroup;
    }
}

/*
 * All the config of one named module: how it requests, positions, caches, sorts and displays its
 * ads.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

public class ModuleConfBean {

    public String moduleName;

    public ReqConfBean reqConfBean;

    public PositionConfBean positionConfBean;

    public CacheConfBean cacheConfBean;

    public List<SortConfBean> sortConfBeans;

    public DisplayConfBean displayConfigBean;
}

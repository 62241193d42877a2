package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

public class AdConfBean {

    /**
     * True unless the config sets it; while it is false, AdManager fills no pools.
     */
    public boolean adSwitch = true;

    /**
     * Seconds between remote refreshes of the config.
     */
    public long confInterval;

    public String abGroupId;

    public List<ModuleConfBean> moduleConfBeans;
}

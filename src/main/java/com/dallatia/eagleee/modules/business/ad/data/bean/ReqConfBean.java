package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

/**
 * AdManager turns the request interval into milliseconds by multiplying it by 1000.
 */
public class ReqConfBean {

    /**
     * Least seconds between two fills of the module.
     */
    public long reqInterval;

    /**
     * Names of the scenes (AdReqScene) in which the module fills its pool.
     */
    public List<String> reqScene;
}

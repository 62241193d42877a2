package com.dallatia.eagleee.modules.business.ad.config.req;

import java.util.List;

/**
 * When a module fills its pool: the scenes that trigger it, and the least seconds between fills.
 */
public class AdReqConfig {

    /**
     * Held in seconds; AdManager multiplies it by 1000 before comparing it with millisecond times.
     */
    private long reqInterval;
    /**
     * May be null; inOnlineScene skips modules that have no scene list.
     */
    private List<String> sceneList;

    public long getReqInterval() {
        return reqInterval;
    }

    public void setReqInterval(long reqInterval) {
        this.reqInterval = reqInterval;
    }

    public List<String> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<String> sceneList) {
        this.sceneList = sceneList;
    }
}

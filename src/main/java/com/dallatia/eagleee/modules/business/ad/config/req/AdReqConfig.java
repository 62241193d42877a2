package com.dallatia.eagleee.modules.business.ad.config.req;

import java.util.List;

/**
 * When a module fills its pool: the scenes that trigger it, and the least seconds between fills.
 */
public class AdReqConfig {

    private long mReqInterval;
    private List<String> mSceneList;

    public long getReqInterval() {
        return mReqInterval;
    }

    public void setReqInterval(long reqInterval) {
        mReqInterval = reqInterval;
    }

    public List<String> getSceneList() {
        return mSceneList;
    }

    public void setSceneList(List<String> sceneList) {
        mSceneList = sceneList;
    }
}

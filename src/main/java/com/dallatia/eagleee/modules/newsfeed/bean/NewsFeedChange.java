package com.dallatia.eagleee.modules.newsfeed.bean;

/**
 * What changed in a loaded list: mOperate 1 = first load or refresh, 2 = more loaded, 3 = rows
 * changed locally, 0 = a load failed.
 */
public class NewsFeedChange {

    public int mOperate;

    public NewsFeedChange(int operate) {
        mOperate = operate;
    }
}

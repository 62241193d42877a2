package com.dallatia.eagleee.modules.business.ad.config.pos;

/**
 * Where ads go in a list: the first at startPosition, then one every adGap items.
 */
public class AdPositionConfig {

    private final int mFirstShowPosition;
    private final int mShowGap;

    public AdPositionConfig(int startPosition, int adGap) {
        mFirstShowPosition = startPosition;
        mShowGap = adGap;
    }

    public int getFirstShowPosition() {
        return mFirstShowPosition;
    }

    public int getShowGap() {
        return mShowGap;
    }
}

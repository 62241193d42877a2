package com.dallatia.eagleee.modules.business.ad.config.pos;

/**
 * Where ads go in a list: the first at startPosition, then one every adGap items.
 */
public class AdPositionConfig {

    private final int firstShowPosition;
    private final int showGap;

    /**
     * For example, start 3 and gap 4 put ads at positions 3, 7, 11 and so on.
     */
    public AdPositionConfig(int startPosition, int adGap) {
        firstShowPosition = startPosition;
        showGap = adGap;
    }

    public int getFirstShowPosition() {
        return firstShowPosition;
    }

    public int getShowGap() {
        return showGap;
    }
}

/*
 * Maps a sort config's name to the attribute a cache pool sorts its ads by.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

/**
 * What a cache pool sorts ads by.
 */
public enum SortAttr {
    CHANNEL("channel"),
    ECPM("ecpm"),
    DEFAULT("default");

    public final String name;

    SortAttr(String name) {
        this.name = name;
    }

    /**
     * Matches names exactly and case-sensitively; a null or unknown name gives DEFAULT.
     */
    public static SortAttr getSortAttr(String name) {
        for (SortAttr attr : values()) {
            if (attr.name.equals(name)) {
                return attr;
            }
        }
        return DEFAULT;
    }
}

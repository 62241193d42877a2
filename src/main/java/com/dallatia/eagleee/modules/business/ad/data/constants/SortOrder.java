/*
 * Ascending or descending order for a sort, parsed from its config name.
 */
package com.dallatia.eagleee.modules.business.ad.data.constants;

public enum SortOrder {
    ASC("asc"),
    DESC("desc");

    public final String name;

    SortOrder(String name) {
        this.name = name;
    }

    /**
     * Anything but "desc" is ascending.
     */
    public static SortOrder getSortOrder(String name) {
        return DESC.name.equals(name) ? DESC : ASC;
    }
}

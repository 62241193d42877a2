package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

public class SortConfBean {

    /**
     * SortAttr.getSortAttr gives DEFAULT for unknown names; SortOrder treats anything but "desc"
     * as ascending.
     */
    public String name;

    public String order;

    /**
     * Channel names, best first, for the "channel" sort.
     */
    public List<String> rankList;
}

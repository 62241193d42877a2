// Stands in for ITraceData of the maker's stats SDK (com.transbyte.stats, not served by any
// registry): the page-trace values that a request or a stats event carries.
package com.transbyte.stats.common;

public interface ITraceData {

    String getAppSource();

    String getPageSource();

    String getRouteSource();

    String getRouteSourceArray();

    String getRootPageCode();

    String getParentPageCode();

    String getChannelName();

    int getChannelId();
}

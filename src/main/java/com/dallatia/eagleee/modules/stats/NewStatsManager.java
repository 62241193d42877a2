/*
 * A single shared instance turns each ReportEventData into a TrackData and tracks it in
 * AthenaAnalytics under the data's event name, adding the three trace fields of its source bean.
 */
package com.dallatia.eagleee.modules.stats;

import com.transbyte.stats.common.ITraceData;
import com.transbyte.stats.common.ReportEventData;
import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

/**
 * Sends stats events to the analytics SDK with the page trace they came from.
 */
public class NewStatsManager {

    private static final NewStatsManager INSTANCE = new NewStatsManager();

    public static NewStatsManager getInstance() {
        return INSTANCE;
    }

    public void onEventRecNew(ReportEventData data) {
        TrackData trackData = new TrackData();
        ITraceData source = data.getSourceBean();
        // Without a source bean the event is still tracked, only with no trace parameters.
        if (source != null) {
            trackData.getParams().put("appSource", source.getAppSource());
            trackData.getParams().put("pageSource", source.getPageSource());
            trackData.getParams().put("routeSource", source.getRouteSource());
        }
        AthenaAnalytics.getInstance(0).track(data.getEvent(), trackData, 0);
    }
}

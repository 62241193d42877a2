package com.dallatia.eagleee.modules.stats;

import android.util.Log;

import com.transbyte.stats.common.ReportEventData;

/**
 * Sends stats events; here they go to the log with the page they came from.
 */
public class NewStatsManager {

    private static final String TAG = "NewStatsManager";
    private static final NewStatsManager INSTANCE = new NewStatsManager();

    public static NewStatsManager getInstance() {
        return INSTANCE;
    }

    public void onEventRecNew(ReportEventData data) {
        Log.d(TAG, data.getEvent() + " " + (data.getSourceBean() != null ? data.getSourceBean().getPageSource() : ""));
    }
}

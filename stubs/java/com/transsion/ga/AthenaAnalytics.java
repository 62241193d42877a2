// Stands in for the Athena analytics SDK (the maker's SDK, not served): keeps the events it is
// given, per tid, until submitAll().
package com.transsion.ga;

import com.transsion.athena.data.TrackData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AthenaAnalytics {

    private static final Map<Long, AthenaAnalytics> INSTANCES = new HashMap<>();

    public final List<String> pendingEvents = new ArrayList<>();

    public static synchronized AthenaAnalytics getInstance(long tid) {
        AthenaAnalytics instance = INSTANCES.get(tid);
        if (instance == null) {
            instance = new AthenaAnalytics();
            INSTANCES.put(tid, instance);
        }
        return instance;
    }

    public synchronized void track(String eventName, TrackData trackData, long tid) {
        pendingEvents.add(eventName + (trackData == null ? "" : trackData.getParams().toString()));
    }

    public synchronized void scheduleEvent(int event, long delayMillis) {
    }

    public static synchronized void submitAll() {
        for (AthenaAnalytics instance : INSTANCES.values()) {
            instance.pendingEvents.clear();
        }
    }
}

/*
 * Callers build an EventBean with its Builder, which keeps parameters in a Bundle, and onEvent
 * copies them into a TrackData tracked under the event name.
 */
package com.dallatia.eagleee.modules.stats;

import android.os.Bundle;

import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

/**
 * Sends named stats events with their parameters to the analytics SDK.
 */
public class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(EventBean eventBean) {
        TrackData data = new TrackData();
        // String.valueOf turns any non-string value added through addAll into text, and a null
        // into "null".
        for (String key : eventBean.mParams.keySet()) {
            data.getParams().put(key, String.valueOf(eventBean.mParams.get(key)));
        }
        AthenaAnalytics.getInstance(0).track(eventBean.event, data, 0);
    }

    public static class EventBean {

        private final String event;
        private final Bundle mParams;

        private EventBean(String event, Bundle params) {
            this.event = event;
            mParams = params;
        }

        public static class Builder {

            private String event;
            private final Bundle mParams = new Bundle();

            public Builder setEvent(String event) {
                this.event = event;
                return this;
            }

            /**
             * The value is stored as text at once: a null value becomes "null" and a repeated key
             * replaces the earlier value.
             */
            public Builder addParams(String key, Object value) {
                mParams.putString(key, String.valueOf(value));
                return this;
            }

            public Builder addAll(Bundle bundle) {
                if (bundle != null) {
                    mParams.putAll(bundle);
                }
                return this;
            }

            /**
             * The bean shares the builder's Bundle, so params added to the builder after build
             * still reach it.
             */
            public EventBean build() {
                return new EventBean(event, mParams);
            }
        }
    }
}

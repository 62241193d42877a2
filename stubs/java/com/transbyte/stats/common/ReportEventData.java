// Stands in for ReportEventData of the maker's stats SDK (com.transbyte.stats, not served by any
// registry): one stats event with the page trace it was sent from.
package com.transbyte.stats.common;

public class ReportEventData {

    private final String mEvent;
    private final ITraceData mSourceBean;

    private ReportEventData(Builder builder) {
        mEvent = builder.mEvent;
        mSourceBean = builder.mSourceBean;
    }

    public String getEvent() {
        return mEvent;
    }

    public ITraceData getSourceBean() {
        return mSourceBean;
    }

    public static class Builder {
        private String mEvent;
        private ITraceData mSourceBean;

        public Builder setEvent(String event) {
            mEvent = event;
            return this;
        }

        public Builder setSourceBean(ITraceData sourceBean) {
            mSourceBean = sourceBean;
            return this;
        }

        public ReportEventData build() {
            return new ReportEventData(this);
        }
    }
}

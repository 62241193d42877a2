/*
 * Gathers context for each request (page origin and route, channel, trace span and track) into one
 * flat object whose fields fastjson serializes under the names given in each @JSONField. Instances
 * come only from Builder.build(), since the constructor is private. The constructor copies the
 * builder's values once, so later builder changes do not reach an already built object. With no
 * source bean set, the page and channel fields stay null or 0, and with no track set, track stays
 * null. timestamp records the build time in epoch milliseconds.
 */
package com.dallatia.eagleee.base.network.params;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.transbyte.stats.common.ITraceData;

/**
 * @Description: 除 Common 外的，各类请求的公共参数。
 */
public class CommonParams {
    @JSONField(name = "channelId")
    public int channelId;
    @JSONField(name = "appSource")
    public String appSource;
    @JSONField(name = "curPage")
    public String curPage;

    @JSONField(name = "pageEnv")
    public String pageEnv;

    @JSONField(name = "pageRoute")
    public String pageRoute;

    @JSONField(name = "parentPage")
    public String parentPage;

    @JSONField(name = "prePage")
    public String prePage;

    @JSONField(name = "rootPage")
    public String rootPage;
    @JSONField(name = "channelName")
    public String channelName;

    /**
     * trace
     */
    @JSONField(name = "spanId")
    public String spanId;
    @JSONField(name = "track")
    public String track;
    @JSONField(name = "timestamp")
    public long timestamp;

    /**
     * Field names do not match the source-bean getters one to one: prePage takes getPageSource,
     * curPage takes getRouteSource and pageRoute takes getRouteSourceArray.
     */
    private CommonParams(Builder builder) {
        pageEnv = builder.getPageEnv();
        spanId = builder.getSpanId();

        if (builder.getSourceBean() != null) {
            appSource = builder.getSourceBean().getAppSource();
            prePage = builder.getSourceBean().getPageSource();
            curPage = builder.getSourceBean().getRouteSource();
            pageRoute = builder.getSourceBean().getRouteSourceArray();
            rootPage = builder.getSourceBean().getRootPageCode();
            parentPage = builder.getSourceBean().getParentPageCode();
            channelId = builder.getSourceBean().getChannelId();
            channelName = builder.getSourceBean().getChannelName();
        }

        if (builder.getTrack() != null) {
            // The track object is stored as its JSON text, so the request carries a string rather
            // than a nested object.
            track = builder.getTrack().toJSONString();
        }

        timestamp = System.currentTimeMillis();
    }

    /**
     * Its fields are public, so they can also be assigned directly. build() snapshots whatever
     * they hold at that moment.
     */
    public static class Builder {
        public String spanId;
        public JSONObject track;
        public ITraceData sourceBean;
        public String pageEnv;

        /**
         * pageEnv is "app" unless setPageEnv replaces it. Passing null there leaves it null.
         */
        public Builder() {
            pageEnv = "app";
        }

        public Builder setSpanID(String spanId) {
            this.spanId = spanId;
            return this;
        }

        public Builder setSourceBean(ITraceData sourceBean) {
            this.sourceBean = sourceBean;
            return this;
        }

        public Builder setTrack(JSONObject track) {
            this.track = track;
            return this;
        }

        public Builder setPageEnv(String env) {
            this.pageEnv = env;
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }

        public String getPageEnv() {
            return this.pageEnv;
        }

        public JSONObject getTrack() {
            return this.track;
        }

        public String getSpanId() {
            return this.spanId;
        }

        public ITraceData getSourceBean() {
            return this.sourceBean;
        }
    }

    public String getSpanId() {
        return spanId;
    }

    public String getPageEnv() {
        return pageEnv;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getCurPage() {
        return curPage;
    }

    public String getPageRoute() {
        return pageRoute;
    }

    public String getParentPage() {
        return parentPage;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getRootPage() {
        return rootPage;
    }
}

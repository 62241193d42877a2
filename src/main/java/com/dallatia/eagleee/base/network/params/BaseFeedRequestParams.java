/*
 * Holds the paging inputs shared by feed list requests: page number and size, an anchor news id,
 * two further values named direct and tps, and a CommonParams block. It is a plain getter/setter
 * bean with no checks. Unset ints stay 0 and unset references stay null, and subclasses add fields
 * for specific requests.
 */
package com.dallatia.eagleee.base.network.params;

/**
 * news list
 */
public class BaseFeedRequestParams {
    private int direct;
    private int page;
    private int pageSize;
    private String anchorNewsId;
    private String tps;
    /**
     * Callers must set this. CommonParams instances come only from CommonParams.Builder.build(),
     * because its constructor is private.
     */
    private CommonParams commonParams;

    public String getAnchorNewsId() {
        return anchorNewsId;
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    public int getDirect() {
        return direct;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTps() {
        return tps;
    }

    public void setAnchorNewsId(String anchorNewsId) {
        this.anchorNewsId = anchorNewsId;
    }

    public void setCommonParams(CommonParams commonParams) {
        this.commonParams = commonParams;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTps(String tps) {
        this.tps = tps;
    }
}

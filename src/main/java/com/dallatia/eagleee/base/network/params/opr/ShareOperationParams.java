package com.dallatia.eagleee.base.network.params.opr;

/**
 * Share operation params for news.
 */
public class ShareOperationParams extends OperationCmnParams {
    /**
     * equal to share platform.
     */
    public String platform;
}

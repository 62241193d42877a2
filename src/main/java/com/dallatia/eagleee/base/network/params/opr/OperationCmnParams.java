package com.dallatia.eagleee.base.network.params.opr;

import com.dallatia.eagleee.base.network.params.CommonParams;

/**
 * @Title: Common operation params definitions
 */
public class OperationCmnParams {
    /**
     * Shared by all operation params; null unless the caller assigns it.
     */
    public CommonParams commonParams;
    public String newsId;
}

/*
 * Adds one public flag, isWithCurNews, to the base feed paging parameters.
 */
package com.dallatia.eagleee.base.network.params;

public class HeadlineFeedRequestParams extends BaseFeedRequestParams{
    public boolean isWithCurNews;
}

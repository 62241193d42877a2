package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The feeds' pull-to-refresh header: an arrow and "pull / release / refreshing" text.
 */
public class SmartRefreshHeader extends ClassicsHeader {

    /**
     * Only a Context constructor, so this header is built in code, not from layout XML.
     */
    public SmartRefreshHeader(Context context) {
        super(context);
    }
}

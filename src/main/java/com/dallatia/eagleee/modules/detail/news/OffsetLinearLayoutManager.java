package com.dallatia.eagleee.modules.detail.news;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The detail page's list layout.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }
}

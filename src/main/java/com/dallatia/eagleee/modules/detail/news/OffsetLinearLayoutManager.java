package com.dallatia.eagleee.modules.detail.news;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The detail page's list layout. It lays out every row, also below the list's bottom, so that the
 * comment footer and its comments are in place as soon as the article shows, not only once the
 * reader scrolls to them.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        // Index 1 is the end side, and the start side keeps the default. Using a quarter of
        // Integer.MAX_VALUE, not all of it, keeps RecyclerView's sums with this space from
        // overflowing int.
        extraLayoutSpace[1] = Integer.MAX_VALUE / 4;
    }
}

/*
 * Builds one centered TextView that stands in as a RecyclerView's only row, telling the user why
 * the list has no content.
 */
package com.dallatia.eagleee.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

public class RecyclerViewUtil {

    /**
     * A tip filling the list: 1 nothing to show, 2 network error, 3 load failure.
     */
    public static View getTipView(Context context, RecyclerView recyclerView, int tipType) {
        TextView tip = new TextView(context);
        // Takes the list's measured height so the text sits in the middle of the empty list;
        // before the first layout that height is 0, so it falls back to wrap_content.
        tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight() > 0 ? recyclerView.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setGravity(Gravity.CENTER);
        // Any type other than 1 or 2, e.g. 0 or 3, falls through to the load-failure text.
        tip.setText(tipType == 1 ? R.string.recycler_tip_empty : tipType == 2 ? R.string.recycler_tip_network : R.string.recycler_tip_failed);
        return tip;
    }
}

/*
 * Sets horizontal spacing for items in a RecyclerView backed by a BaseQuickAdapter. The item at
 * adapter position 0 gets a 16dp left inset and every other item 6dp. The item at header count
 * plus data size minus one gets a 16dp right inset and every other item 6dp.
 */
package com.dallatia.eagleee.bisns.main.providers.cmn;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.velvirio.core.app.AppModule;

public class AuthorNewsItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With any other adapter type, outRect is left untouched, so items get no extra offsets.
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }

        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            outRect.left = Utils.dp2px(AppModule.provideAppContext(), 16);
        } else {
            outRect.left = Utils.dp2px(AppModule.provideAppContext(), 6);
        }

        // This is the last data item. For example, one header and 5 data items give position 5,
        // and any position after it gets the 6dp right inset.
        if (childAdapterPosition == baseQuickAdapter.getHeaderLayoutCount()
                + baseQuickAdapter.getData().size() - 1) {
            outRect.right = Utils.dp2px(AppModule.provideAppContext(), 16);
        } else {
            outRect.right = Utils.dp2px(AppModule.provideAppContext(), 6);
        }
    }

}

/*
 * Gives the horizontal items of a BaseQuickAdapter-backed RecyclerView a wide edge margin on the
 * outer side of the first and last items and a narrow margin everywhere else. The sides swap when
 * the device layout is right-to-left.
 */
package com.dallatia.eagleee.bisns.main.providers.cmn;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DeviceUtil;

public class FeedHorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both margins are converted from dp once, when the decoration is constructed, using the
     * application context. They are public, so a caller can replace them before layout.
     */
    public int edgeMargin = Utils.dp2px(AppModule.provideAppContext(), 16);
    public int itemMargin = Utils.dp2px(AppModule.provideAppContext(), 6);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }

        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 is tested before the last-item check, so a single-item list only ever gets
        // the first-item margins. For example, in LTR that is left 16dp and right 6dp.
        if (childAdapterPosition == 0) {
            // first item
            outRect.left = DeviceUtil.isRtl(AppModule.provideAppContext()) ? itemMargin : edgeMargin;
            // In RTL the row is mirrored, so the first item's outer edge is on its right and both
            // sides swap.
            outRect.right = DeviceUtil.isRtl(AppModule.provideAppContext()) ? edgeMargin : itemMargin;
        } else if (childAdapterPosition == baseQuickAdapter.getData().size() - 1 + baseQuickAdapter.getHeaderLayoutCount()) {
            // endItem
            outRect.left = DeviceUtil.isRtl(AppModule.provideAppContext()) ? edgeMargin : itemMargin;
            // The last item's outer edge is on the right in LTR and on the left in RTL, which is
            // why the wide margin moves.
            outRect.right = DeviceUtil.isRtl(AppModule.provideAppContext()) ? itemMargin : edgeMargin;
        } else {
            // midItem
            outRect.left = itemMargin;
            outRect.right = itemMargin;
        }
    }

}

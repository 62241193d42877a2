/*
 * Supplies the layout for a find-more-authors row whose bind and recycle steps do nothing, so the
 * row shows only what the layout itself defines.
 */
package com.dallatia.eagleee.modules.follow.common.holderbinder;

import android.content.Context;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;

public class FindMoreAuthorHolderBinder extends EagleRecyclerViewAdapter.BaseHolderBinder<FollowRecyclerData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.follow_find_more_author_item;
    }

    /**
     * Position, data and listener are all ignored, so no per-row content or click handling is set
     * here.
     */
    @Override
    public void bindViewHolder(Context context, EagleRecyclerViewAdapter.EagleViewHolder viewHolder, int position, FollowRecyclerData followRecyclerData, EagleRecyclerViewAdapter.OnChildViewClickListener<FollowRecyclerData> onChildViewClickListener) {
    }

    @Override
    public void recyclerViewHolder(EagleRecyclerViewAdapter.EagleViewHolder eagleViewHolder) {


    }

}

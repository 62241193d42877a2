/*
 * Supplies the layout and sub-views that the adapter library's load-more footer uses for each
 * state. Every getter looks up a fixed id in the holder, so explore_load_more_view must contain
 * all four views.
 */
package com.dallatia.eagleee.base.widget.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;

public class ExploreLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.loadCompleteView);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.loadEndView);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.loadFailView);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.loadingView);
    }

    @Override
    public View getRootView(ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the parent's layout params, while the
        // RecyclerView stays in charge of adding the row.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_load_more_view, parent, false);
    }
}

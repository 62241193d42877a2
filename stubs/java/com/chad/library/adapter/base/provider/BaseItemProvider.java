// Stands in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), written from its callers.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Unlike the library's provider, this one has no onCreateViewHolder or click callbacks.
 */
public abstract class BaseItemProvider<T> {

    public Context context;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, T item);

    public void convert(BaseViewHolder helper, T item, List<?> payloads) {
    }

    public void onViewDetachedFromWindow(BaseViewHolder holder) {
    }

    public Context getContext() {
        return context;
    }
}

// Stands in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), written from its callers.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final SparseArray<BaseItemProvider<T>> mProviders = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    protected abstract int getItemType(List<? extends T> data, int position);

    public void addItemProvider(BaseItemProvider<T> provider) {
        mProviders.put(provider.getItemViewType(), provider);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = mProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType);
        }
        provider.context = parent.getContext();
        // Inflates the provider's layout directly, whereas the library calls the provider's own
        // onCreateViewHolder, which subclasses may override.
        return createBaseViewHolder(parent, provider.getLayoutId());
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        mProviders.get(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item, List<?> payloads) {
        mProviders.get(holder.getItemViewType()).convert(holder, item, payloads);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BaseItemProvider<T> provider = mProviders.get(holder.getItemViewType());
        if (provider != null) {
            provider.onViewDetachedFromWindow(holder);
        }
    }
}

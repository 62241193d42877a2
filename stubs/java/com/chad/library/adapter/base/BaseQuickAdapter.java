// Stands in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), written from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int FOOTER_VIEW = 0x7fff0001;
    private static final int EMPTY_VIEW = 0x7fff0002;

    private final int mLayoutResId;
    private List<T> mData;
    private Context mContext;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private final List<Integer> mChildClickViewIds = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    protected void convert(VH holder, T item, List<?> payloads) {
    }

    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getItemPosition(T item) {
        return item == null ? -1 : mData.indexOf(item);
    }

    public void setNewInstance(List<T> list) {
        mData = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> list) {
        if (list != mData) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyInserted(mData.size() - 1, 1);
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyInserted(position, 1);
    }

    public void addData(Collection<? extends T> items) {
        mData.addAll(items);
        notifyInserted(mData.size() - items.size(), items.size());
    }

    public void addData(int position, Collection<? extends T> items) {
        mData.addAll(position, items);
        notifyInserted(position, items.size());
    }

    public void remove(T item) {
        int index = mData.indexOf(item);
        if (index < 0) {
            return;
        }
        mData.remove(index);
        if (hasEmptyView()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index + getHeaderLayoutCount());
        }
    }

    private void notifyInserted(int position, int count) {
        if (mEmptyLayout != null && mData.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    public boolean hasHeaderLayout() {
        return false;
    }

    /**
     * Always zero here, while BaseRecyclerViewAdapterHelper supports header views through
     * addHeaderView, so every position offset that subtracts this count stays unshifted in this
     * stub.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public void addFooterView(View view) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(view.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(view);
        if (mFooterLayout.getChildCount() == 1 && !hasEmptyView()) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    private boolean hasFooterLayout() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean hasEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            mChildClickViewIds.add(id);
        }
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        // Adds no load-more row even when a subclass implements LoadMoreModule; the library counts
        // one more item for the load-more view when that module has one.
        return getHeaderLayoutCount() + mData.size() + (hasFooterLayout() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        return index < mData.size() ? getDefItemViewType(index) : FOOTER_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            View layout = viewType == FOOTER_VIEW ? mFooterLayout : mEmptyLayout;
            detach(layout);
            return (VH) new BaseViewHolder(layout);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        onItemViewHolderCreated(holder, viewType);
        return holder;
    }

    private void bindViewClickListener(VH holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        for (int id : mChildClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(this, v, position - getHeaderLayoutCount());
                    }
                });
            }
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int type = holder.getItemViewType();
        if (type != FOOTER_VIEW && type != EMPTY_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int type = holder.getItemViewType();
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (type != FOOTER_VIEW && type != EMPTY_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }
}

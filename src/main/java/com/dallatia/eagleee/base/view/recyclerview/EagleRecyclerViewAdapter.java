/*
 * Generic RecyclerView adapter that hands layout and binding to one registered binder per view
 * type. Binders must be added with addHolderBinder before the list is shown. getItemViewType picks
 * a type from the row's data, onCreateViewHolder inflates that binder's layout, onBindViewHolder
 * lets it fill the row, and onViewRecycled lets it release the row. Row clicks and child-view
 * clicks go to one shared listener.
 */
package com.dallatia.eagleee.base.view.recyclerview;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by holder binders, one per view type.
 */
public class EagleRecyclerViewAdapter<T extends EagleRecyclerViewAdapter.IRecyclerItemData>
        extends RecyclerView.Adapter<EagleRecyclerViewAdapter.EagleViewHolder> {

    /**
     * Marker for row data; it has no members, so any class can be listed by implementing it.
     */
    public interface IRecyclerItemData {
    }

    public interface OnChildViewClickListener<T extends IRecyclerItemData> {
        void onItemClick(int position, T data);

        void onItemLongClick(int position, T data);

        void onChildViewClick(int position, int id, View view, Message msg);
    }

    /**
     * Names the layout to inflate, fills a holder for a row, and cleans the holder when it is
     * recycled.
     */
    public abstract static class BaseHolderBinder<T extends IRecyclerItemData> {
        public abstract int getItemViewLayoutId();

        public abstract void bindViewHolder(Context context, EagleViewHolder viewHolder, int position, T data,
                                            OnChildViewClickListener<T> listener);

        public abstract void recyclerViewHolder(EagleViewHolder viewHolder);
    }

    public static class EagleViewHolder extends RecyclerView.ViewHolder {
        public EagleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Generic so a caller can write TextView t = holder.findViewById(id) without a cast; it
         * searches only this row's view tree.
         */
        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    private final List<T> data;
    /**
     * Keyed by view type. A type with no binder makes get return null, and the create, bind and
     * recycle calls then fail.
     */
    private final SparseArray<BaseHolderBinder<T>> binders = new SparseArray<>();
    private OnChildViewClickListener<T> listener;

    public EagleRecyclerViewAdapter(List<T> data) {
        this.data = data;
    }

    public void addHolderBinder(int viewType, BaseHolderBinder<T> binder) {
        binders.put(viewType, binder);
    }

    public void setOnChildViewClickListener(OnChildViewClickListener<T> listener) {
        this.listener = listener;
    }

    /** The view type of a row; with one binder, that binder's type. */
    protected int getItemViewType(T data) {
        // Uses the first registered key, so with several binders a subclass must override this to
        // choose a type per row.
        return binders.keyAt(0);
    }

    @Override
    public int getItemViewType(int position) {
        // No null check is needed here, because getItemCount returns 0 for a null list and so this
        // is never reached.
        return getItemViewType(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public EagleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(binders.get(viewType).getItemViewLayoutId(), parent, false);
        return new EagleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EagleViewHolder holder, int position) {
        T data = this.data.get(position);
        // The position is read when clicked rather than captured at bind, since it can shift after
        // inserts or removals. The data is the item captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), data);
            }
        });
        // The binder is found by the holder's view type, the same key used at creation, and it
        // gets the listener for child-view clicks.
        binders.get(holder.getItemViewType()).bindViewHolder(holder.itemView.getContext(), holder, position, data, listener);
    }

    @Override
    public void onViewRecycled(@NonNull EagleViewHolder holder) {
        // Lets the binder undo what it set up on the row before the holder is reused.
        binders.get(holder.getItemViewType()).recyclerViewHolder(holder);
    }
}

package com.dallatia.eagleee.modules.follow.data.model;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.List;

/**
 * Compares two follow lists by author id and row type.
 */
public class FollowListDiffUtil extends DiffUtil.Callback {

    private final List<FollowRecyclerData> mOldList;
    private final List<FollowRecyclerData> mNewList;

    public FollowListDiffUtil(List<FollowRecyclerData> oldList, List<FollowRecyclerData> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FollowRecyclerData oldItem = mOldList.get(oldItemPosition);
        FollowRecyclerData newItem = mNewList.get(newItemPosition);
        return oldItem.itemType == newItem.itemType && oldItem.author != null && newItem.author != null
                && String.valueOf(oldItem.author.authorId).equals(newItem.author.authorId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    /** Notes whether the diff holds any update. */
    public static class DiffResultCallback implements ListUpdateCallback {

        private boolean mChanged;

        public boolean isChanged() {
            return mChanged;
        }

        @Override
        public void onInserted(int position, int count) {
            mChanged = true;
        }

        @Override
        public void onRemoved(int position, int count) {
            mChanged = true;
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            mChanged = true;
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            mChanged = true;
        }
    }
}

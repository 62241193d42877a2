/*
 * Lets DiffUtil compare two lists of follow rows, matching rows by row type plus author id.
 * DiffResultCallback can take the updates of a DiffResult to tell whether anything changed at all.
 * It keeps only that yes-or-no, not the positions. A null list counts as empty.
 */
package com.dallatia.eagleee.modules.follow.data.model;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.List;

/**
 * Compares two follow lists by author id and row type.
 */
public class FollowListDiffUtil extends DiffUtil.Callback {

    private final List<FollowRecyclerData> oldList;
    private final List<FollowRecyclerData> newList;

    public FollowListDiffUtil(List<FollowRecyclerData> oldList, List<FollowRecyclerData> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FollowRecyclerData oldItem = oldList.get(oldItemPosition);
        FollowRecyclerData newItem = newList.get(newItemPosition);
        // A row with no author, such as a suggestion strip, never matches, so a strip in both
        // lists shows up as a removal plus an insert. A null id in the old row never matches a
        // null id in the new row.
        return oldItem.itemType == newItem.itemType && oldItem.author != null && newItem.author != null
                && String.valueOf(oldItem.author.authorId).equals(newItem.author.authorId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only of pairs that already matched, so it is true for each and no row
        // is ever reported as changed.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    /** Notes whether the diff holds any update. */
    public static class DiffResultCallback implements ListUpdateCallback {

        private boolean changed;

        public boolean isChanged() {
            return changed;
        }

        @Override
        public void onInserted(int position, int count) {
            changed = true;
        }

        @Override
        public void onRemoved(int position, int count) {
            changed = true;
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            changed = true;
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            changed = true;
        }
    }
}

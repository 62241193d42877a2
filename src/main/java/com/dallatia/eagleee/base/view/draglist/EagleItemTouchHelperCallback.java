/*
 * An ItemTouchHelper callback that turns off drag and swipe: it keeps the touch listener it is
 * given, reports no movement flags, rejects every move and ignores swipes.
 */
package com.dallatia.eagleee.base.view.draglist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class EagleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public RecyclerView.OnItemTouchListener itemTouchListener;

    public EagleItemTouchHelperCallback(RecyclerView.OnItemTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With zero flags, ItemTouchHelper starts neither a drag nor a swipe for any holder, so
        // onMove and onSwiped are not reached through gestures.
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}

/*
 * Lists interest strings as centred text rows in a RecyclerView, building each row in code with no
 * layout file. It keeps the caller's list rather than a copy, so changes to that list show only
 * after the caller notifies the adapter.
 */
package com.dallatia.eagleee.modules.account.personal.profile.interest;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The user's interests, one label each.
 */
public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.Holder> {

    private final List interests;

    public InterestAdapter(List interests) {
        this.interests = interests;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels: at density 2.0 the padding is 16 px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFF222222);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(interests.get(position)));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so its size must match what the adapter was last
        // notified of.
        return interests.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}

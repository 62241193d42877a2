/*
 * Binds Author items to cards showing an avatar, a name and a follow button, and passes taps to an
 * optional child listener with the card's position and the clicked view's id. While binding, it
 * subscribes once to each author's followLiveData for the lifetime of the given owner, and
 * refreshes the card when the followed state changes. The authors list is used as given, so
 * changes made outside setData need their own notify call.
 */
package com.dallatia.eagleee.modules.follow.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.bisns.view.UserHeadPortraitLayout;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.view.FollowButton;

import java.util.List;

/**
 * Cards of suggested authors; a tap on a card or its follow button goes to the child listener.
 */
public class FollowYouMayLikeAdapter extends RecyclerView.Adapter<EagleRecyclerViewAdapter.EagleViewHolder> {

    private List<Author> authors;
    private final LifecycleOwner lifecycleOwner;
    private EagleRecyclerViewAdapter.OnChildViewClickListener listener;

    public FollowYouMayLikeAdapter(List<Author> authors, LifecycleOwner lifecycleOwner) {
        this.authors = authors;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Replaces the whole list and redraws every card, without diffing.
     */
    public void setData(List<Author> authors) {
        this.authors = authors;
        notifyDataSetChanged();
    }

    public void setChildClickListener(EagleRecyclerViewAdapter.OnChildViewClickListener listener) {
        this.listener = listener;
    }

    public Author getAuthor(int position) {
        return authors.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return authors == null ? 0 : authors.size();
    }

    @NonNull
    @Override
    public EagleRecyclerViewAdapter.EagleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EagleRecyclerViewAdapter.EagleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_follow_you_may_like_author, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EagleRecyclerViewAdapter.EagleViewHolder holder, int position) {
        Author author = authors.get(position);
        ((UserHeadPortraitLayout) holder.findViewById(R.id.author_image)).withHeadPortraitUrl(author.headPortrait)
                .withDefaultHeadRes(R.drawable.user_icon_default)
                .withUserType(author.sourceType)
                .withGender(author.gender)
                .build();
        ((TextView) holder.findViewById(R.id.author_name)).setText(author.authorName);
        FollowButton button = holder.findViewById(R.id.follow_button);
        // isFollowed is an int flag: 1 means followed, and any other value means not followed.
        if (author.isFollowed == 1) {
            button.setFollowed();
        } else {
            button.setUnFollow();
        }
        // The card sends its own view id, and the button sends follow_button, so the listener can
        // tell the two apart.
        holder.itemView.setOnClickListener(v -> click(holder, v.getId(), v));
        button.setOnClickListener(v -> click(holder, R.id.follow_button, v));
        // hasObservers stops a rebind from adding a second observer to the same author's data. The
        // observer stays tied to the holder from that first bind.
        if (author.followLiveData != null && !author.followLiveData.hasObservers()) {
            author.followLiveData.observe(lifecycleOwner, model -> {
                // The author's flag is updated only when it differs, so an update that matches the
                // current state causes no refresh.
                if (model != null && (model.isFollowed ? 1 : 0) != author.isFollowed) {
                    author.isFollowed = model.isFollowed ? 1 : 0;
                    // Posted to the item view rather than run at once, so notifyItemChanged does
                    // not run during binding. The index is looked up when the post runs, because
                    // the author may have moved in the list.
                    holder.itemView.post(() -> notifyItemChanged(authors.indexOf(author)));
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void click(RecyclerView.ViewHolder holder, int id, View view) {
        if (listener != null) {
            // getAdapterPosition is read at tap time, so it follows moves; it can be NO_POSITION
            // while the item is being removed or the data reloaded.
            listener.onChildViewClick(holder.getAdapterPosition(), id, view, null);
        }
    }
}

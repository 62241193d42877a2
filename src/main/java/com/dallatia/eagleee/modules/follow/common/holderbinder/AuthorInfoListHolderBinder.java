/*
 * Binds one author row in a follow list, showing the avatar, name, description and a follow
 * button. Clicks on the button are not handled here: they go to the adapter's child-click listener
 * with the row position and the follow_button id. The result of a follow action arrives through
 * the author's followLiveData. The first bind registers one observer on it, which stores the new
 * state in author.isFollowed and asks the adapter to redraw the row. That redraw runs this bind
 * again. listPosition on the row data is the state shared between the bind and the observer, so
 * the observer can find the row after it moves.
 */
package com.dallatia.eagleee.modules.follow.common.holderbinder;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.databinding.ItemMyFollowNewBinding;
import com.dallatia.eagleee.modules.follow.FollowRecyclerObserver;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;
import com.dallatia.eagleee.modules.follow.view.FollowButton;

public class AuthorInfoListHolderBinder extends EagleRecyclerViewAdapter.BaseHolderBinder<FollowRecyclerData> {


    /**
     * Lifecycle that scopes the follow observer, so the observer stops receiving updates once this
     * owner is destroyed.
     */
    public final LifecycleOwner lifecycleOwner;

    /**
     * Adapter that is told to redraw a row when its follow state changes; when it is null the
     * state is still stored but the row is not refreshed.
     */
    public final EagleRecyclerViewAdapter adapter;

    public AuthorInfoListHolderBinder(LifecycleOwner lifecycleOwner, EagleRecyclerViewAdapter adapter) {
        this.lifecycleOwner = lifecycleOwner;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_follow_new;
    }

    @Override
    public void bindViewHolder(Context context, EagleRecyclerViewAdapter.EagleViewHolder viewHolder, int position, FollowRecyclerData followRecyclerData, EagleRecyclerViewAdapter.OnChildViewClickListener<FollowRecyclerData> onChildViewClickListener) {
        ItemMyFollowNewBinding itemMyFollowNewBinding = ItemMyFollowNewBinding.bind(viewHolder.itemView);
        Author author = followRecyclerData.author;
        // Returns before touching any view, so a recycled view keeps whatever an earlier bind put
        // in it.
        if (author == null) {
            return;
        }

        // Refreshed on every bind, because an observer registered during an earlier bind reads
        // this field to find where the row now sits.
        followRecyclerData.listPosition = position;
        FollowButton followButton = viewHolder.findViewById(R.id.follow_button);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildViewClickListener.onChildViewClick(position, R.id.follow_button, followButton, null);
            }
        });

        itemMyFollowNewBinding.authorImage.withHeadPortraitUrl(author.headPortrait)
                .withDefaultHeadRes(R.drawable.user_icon_default)
                .withUserType(author.sourceType)
                .withGender(author.gender)
                .build();
        itemMyFollowNewBinding.authorName.setText(author.authorName);
        // Only the value 1 counts as followed; 0 or any other value shows the unfollowed state.
        if (author.isFollowed == 1) {
            followButton.setFollowed();
        } else {
            followButton.setUnFollow();
        }
        if (author.followLiveData != null) {
            // Status 1 adds a loading indicator on top of the followed or unfollowed state set
            // just above.
            if (author.followLiveData.getValue() != null && author.followLiveData.getValue().status == 1) {
                followButton.showLoadingState();
            }
            // Only the first bind registers an observer; without this check each rebind would add
            // another, and one change would trigger several redraws. The observer captures this
            // author and row data, not this view.
            if (!author.followLiveData.hasObservers()) {
                author.followLiveData.observe(lifecycleOwner, new FollowRecyclerObserver(author.isFollowed == 1) {
                    @Override
                    public void onFollowChanged(FollowModel followModel) {
                        // A null model counts as unfollowed. The redraw below rebinds the row,
                        // which then reads the new isFollowed value.
                        author.isFollowed = followModel != null && followModel.isFollowed ? 1 : 0;
                        if (adapter != null) {
                            adapter.notifyItemChanged(followRecyclerData.listPosition);
                        }
                    }
                });
            }
        }

        itemMyFollowNewBinding.authorDesc.setText(author.desc);
    }

    @Override
    public void recyclerViewHolder(EagleRecyclerViewAdapter.EagleViewHolder eagleViewHolder) {

    }

}

/*
 * Binds Author rows: picture, name, description and a FollowButton whose look comes from the
 * author's shared follow state, or from isFollowed when no state exists. The first bind of each
 * author observes that LiveData for the fragment's view lifecycle. Each later change redraws the
 * author's row. Clicks on the follow button reach the adapter's child-click listener.
 */
package com.dallatia.eagleee.modules.follow.findmore.adapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.tools.GlideUtils;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;
import com.dallatia.eagleee.modules.follow.view.FollowButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Author rows with a follow button that follows each author's follow state.
 */
public class AuthorAdapter extends BaseQuickAdapter<Author, BaseViewHolder> {

    private final Fragment fragment;
    /**
     * Each LiveData is observed once per adapter however often its row is rebound.
     */
    private final Set<LiveData<FollowModel>> observed = new HashSet<>();

    public AuthorAdapter(List<Author> data, Fragment fragment) {
        super(R.layout.follow_find_more_author_list_item, data);
        this.fragment = fragment;
        addChildClickViewIds(R.id.follow_author_follow_button);
    }

    @Override
    protected void convert(BaseViewHolder holder, Author item) {
        GlideUtils.setHeaderView(fragment, holder.getView(R.id.follow_author_head), item.headPortrait);
        holder.setText(R.id.follow_author_name, item.authorName);
        holder.setText(R.id.follow_author_desc, item.desc);
        FollowButton button = holder.getView(R.id.follow_author_follow_button);
        FollowModel state = item.followLiveData != null ? item.followLiveData.getValue() : null;
        if (state != null ? state.isFollowed : item.isFollowed == 1) {
            button.setFollowed();
        } else {
            button.setUnFollow();
        }
        // Applied after the follow look so the button shows loading text and stays disabled while
        // keeping the selected look it had.
        if (state != null && state.status == 1) {
            button.showLoadingState();
        }
        if (item.followLiveData != null && observed.add(item.followLiveData)) {
            // The state bound just now comes back at once on observe; only later ones redraw.
            item.followLiveData.observe(fragment.getViewLifecycleOwner(), model -> {
                // A negative position, for an author no longer in the list, skips the redraw.
                int position = getItemPosition(item);
                // The repository posts a new FollowModel object for each change, so a different
                // reference means a new state.
                if (model != state && position >= 0) {
                    notifyItemChanged(position);
                }
            });
        }
    }
}

/*
 * Binds a row holding a horizontal list of recommended authors and a find-more view. The nested
 * adapter is created and given a layout manager on the first bind; later binds of the same view
 * only swap in the new author list. Exposure is reported through FollowUtils once after each bind
 * and again whenever the nested list stops scrolling. Each report uses the source, position and
 * channel given to the constructor. Clicks on an author or on find-more go to the outer listener
 * with this row's position and a POSITION_ code in place of a view id.
 */
package com.dallatia.eagleee.modules.follow.common.holderbinder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.base.widget.WrapLinearLayoutManager;
import com.dallatia.eagleee.modules.country.model.ChannelBean;
import com.dallatia.eagleee.modules.follow.FollowUtils;
import com.dallatia.eagleee.modules.follow.common.adapter.FollowYouMayLikeAdapter;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.FollowRecyclerData;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

import java.util.List;

public class AuthorYouMayLikeHolderBinder extends EagleRecyclerViewAdapter.BaseHolderBinder<FollowRecyclerData> {

    /**
     * Passed as the id argument of the outer onChildViewClick, so the listener can tell a
     * find-more click (1) from an author click (2).
     */
    public static final int POSITION_FIND_MORE = 1;
    public static final int POSITION_AUTHOR = 2;


    /**
     * Handed to the nested adapter only when it is first created.
     */
    public LifecycleOwner lifecycleOwner;

    public SourceBean source;

    /**
     * Passed to exposure reporting only; it is unrelated to the item position that bindViewHolder
     * receives.
     */
    public int position;

    /**
     * May be null, in which case exposure is reported with an empty channel id.
     */
    public ChannelBean channel;

    public AuthorYouMayLikeHolderBinder(LifecycleOwner lifecycleOwner, SourceBean source, int position, ChannelBean channel) {
        this.lifecycleOwner = lifecycleOwner;
        this.source = source;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_following_you_may_like;
    }

    @Override
    public void bindViewHolder(Context context, EagleRecyclerViewAdapter.EagleViewHolder viewHolder, int itemPosition, FollowRecyclerData followRecyclerData, EagleRecyclerViewAdapter.OnChildViewClickListener<FollowRecyclerData> onChildViewClickListener) {
        List<Author> authorList = followRecyclerData.authorYouMayLike;
        // A null list skips binding entirely, while an empty list still binds an empty nested
        // list.
        if (authorList == null) {
            return;
        }

        RecyclerView recyclerView = viewHolder.findViewById(R.id.author_recycler_view);
        View findMoreLayout = viewHolder.findViewById(R.id.find_more);
        // Cast assumes any adapter already on this view is a FollowYouMayLikeAdapter set by an
        // earlier bind.
        FollowYouMayLikeAdapter adapter = (FollowYouMayLikeAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new FollowYouMayLikeAdapter(authorList, lifecycleOwner);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            adapter.setData(authorList);
        }

        // Posting runs the report after this bind returns, rather than while the nested adapter is
        // still being set up.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                FollowUtils.updateFollowAuthorYouMayLikeExposure(recyclerView, source, position, channel != null ? channel.channelId : "", 258);
            }
        });

        // Later binds of the same view replace the listener instead of stacking another.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once scrolling settles to idle, not for every scroll step. The
                // WrapLinearLayoutManager set above passes the instanceof check.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    FollowUtils.updateFollowAuthorYouMayLikeExposure(recyclerView, source, position, channel != null ? channel.channelId : "", 258);
                }
            }
        });

        // Replaced on every bind, so clicks use the current itemPosition and outer listener rather
        // than those from an earlier bind.
        adapter.setChildClickListener(new EagleRecyclerViewAdapter.OnChildViewClickListener() {
            @Override
            public void onItemClick(int position, EagleRecyclerViewAdapter.IRecyclerItemData itemData) {
                onAuthorClick(position, (Author) itemData);
            }

            @Override
            public void onItemLongClick(int position, EagleRecyclerViewAdapter.IRecyclerItemData itemData) {
                onAuthorLongClick(position, (Author) itemData);
            }

            public void onAuthorClick(int position, Author author) {
            }

            public void onAuthorLongClick(int position, Author author) {
            }

            // The nested child position and id are dropped. The outer listener gets this row's
            // position and POSITION_AUTHOR, with the view and message passed through.
            @Override
            public void onChildViewClick(int childPosition, int id, View view, Message msg) {
                if (onChildViewClickListener != null) {
                    onChildViewClickListener.onChildViewClick(itemPosition, POSITION_AUTHOR, view, msg);
                }
            }
        });


        // Forwards with POSITION_FIND_MORE and a null message, and does nothing when no outer
        // listener was given.
        findMoreLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onChildViewClickListener != null) {
                    onChildViewClickListener.onChildViewClick(itemPosition, POSITION_FIND_MORE, findMoreLayout, null);
                }
            }
        });

    }

    @Override
    public void recyclerViewHolder(EagleRecyclerViewAdapter.EagleViewHolder eagleViewHolder) {


    }

    /**
     * Puts interval pixels of space to the right of every item and none on the other sides. For
     * example, 12 leaves a 12px gap between neighbours and after the last item.
     */
    public static class MyItemDecoration extends RecyclerView.ItemDecoration {

        public int interval;

        public MyItemDecoration(int interval) {
            this.interval = interval;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, interval, 0);
        }
    }

}

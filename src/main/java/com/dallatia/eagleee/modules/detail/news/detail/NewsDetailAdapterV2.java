/*
 * Extends the feed adapter with five more row types, keyed by the ITEM_TYPE constants, each drawn
 * by a provider registered in the constructor; rows of other types are left to FeedAdapter. The
 * hashtag and video providers rebuild their child views from the FeedEntity's sub list on every
 * bind. The more row passes its click on only when the adapter's feed listener is a
 * NewsDetailFeedListener.
 */
package com.dallatia.eagleee.modules.detail.news.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.helper.JumpHelper;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The list under the article: its hashtags (1), section titles (2), dividers (3), the related news
 * (news rows) with their "more" entry (4), and the recommended videos (10406).
 */
public class NewsDetailAdapterV2 extends FeedAdapter {

    /**
     * Each provider is picked by the value its getItemViewType returns, so these must not clash
     * with FeedAdapter's own types.
     */
    public static final int ITEM_TYPE_HASHTAGS = 1;
    public static final int ITEM_TYPE_GROUP_TITLE = 2;
    public static final int ITEM_TYPE_DIVIDER = 3;
    public static final int ITEM_TYPE_MORE = 4;
    public static final int ITEM_TYPE_REC_VIDEOS = 10406;

    /**
     * The data list and disposables go to FeedAdapter; the providers registered here add the
     * detail rows.
     */
    public NewsDetailAdapterV2(List<FeedEntity> data, CompositeDisposable compositeDisposable) {
        super(data, compositeDisposable);
        addItemProvider(new HashTagsProvider());
        addItemProvider(new GroupTitleProvider());
        addItemProvider(new DividerProvider());
        addItemProvider(new MoreProvider());
        addItemProvider(new RecVideosProvider());
    }

    /** The detail page's answers to its rows. */
    public interface NewsDetailFeedListener extends FeedAdapter.CustomFeedListener {

        /** The "more" entry: show the rest of the related news. */
        void onViewMoreClick(FeedEntity feedEntity);
    }

    /** One "# tag" per hashtag; a tap opens the hashtag's feed. */
    private static class HashTagsProvider extends BaseFeedItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_HASHTAGS;
        }

        @Override
        public int getLayoutId() {
            return R.layout.news_detail_item_hashtags;
        }

        @Override
        public void convert(BaseViewHolder helper, FeedEntity item) {
            LinearLayout tags = helper.getView(R.id.ll_tags);
            // Children are cleared first, because a recycled holder still holds the previous row's
            // tags.
            tags.removeAllViews();
            // Each tag is turned into a JSONObject through fastjson, so any object with tagId and
            // tagName fields works; a missing tagName shows as "# null".
            for (Object tag : item.getSubList(Object.class)) {
                JSONObject json = (JSONObject) JSON.toJSON(tag);
                TextView tvTag = (TextView) LayoutInflater.from(tags.getContext()).inflate(R.layout.news_detail_item_hashtag, tags, false);
                tvTag.setText("# " + json.getString("tagName"));
                tvTag.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The click reads the JSONObject captured for this tag, so each tag opens
                        // its own id and name.
                        v.getContext().startActivity(NewsHashTagActivity.generateIntent(json.getString("tagId"), json.getString("tagName")));
                    }
                });
                tags.addView(tvTag);
            }
        }
    }

    /** A section's title, or "Related news" when the server gave none. */
    private static class GroupTitleProvider extends BaseFeedItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_GROUP_TITLE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.news_detail_item_title;
        }

        @Override
        public void convert(BaseViewHolder helper, FeedEntity item) {
            // A null feedGroup, or a null or "" title, shows the related-news string; any other
            // title shows as given.
            String title = item.feedGroup != null ? item.feedGroup.title : null;
            helper.setText(R.id.tv_group_title, title != null && !title.isEmpty() ? title
                    : getContext().getString(R.string.news_detail_related_news));
        }
    }

    private static class DividerProvider extends BaseFeedItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DIVIDER;
        }

        @Override
        public int getLayoutId() {
            return R.layout.news_detail_item_divider;
        }

        /**
         * Nothing to bind: the layout alone draws the divider.
         */
        @Override
        public void convert(BaseViewHolder helper, FeedEntity item) {
        }
    }

    /**
     * Not static, unlike the other providers, because it reads the adapter's mFeedListener.
     */
    private class MoreProvider extends BaseFeedItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_MORE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.news_detail_item_more;
        }

        @Override
        public void convert(BaseViewHolder helper, FeedEntity item) {
            // The listener is set on every bind. The type check runs at click time, so a feed
            // listener set after binding is still reached.
            helper.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mFeedListener instanceof NewsDetailFeedListener) {
                        ((NewsDetailFeedListener) mFeedListener).onViewMoreClick(item);
                    }
                }
            });
        }
    }

    /** The recommended videos, one line each; a tap opens the video. */
    private static class RecVideosProvider extends BaseFeedItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_REC_VIDEOS;
        }

        @Override
        public int getLayoutId() {
            return R.layout.news_detail_item_rec_videos;
        }

        @Override
        public void convert(BaseViewHolder helper, FeedEntity item) {
            LinearLayout videos = helper.getView(R.id.ll_videos);
            // Cleared for recycled holders, as with the hashtags; each video adds one line showing
            // its title.
            videos.removeAllViews();
            for (NewsEntity video : item.getSubList(NewsEntity.class)) {
                TextView tvVideo = (TextView) LayoutInflater.from(videos.getContext()).inflate(R.layout.news_detail_item_rec_video, videos, false);
                tvVideo.setText(video.title);
                tvVideo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        JumpHelper.jumpToByNewsDeeplink(v.getContext(), video, false, null);
                    }
                });
                videos.addView(tvVideo);
            }
        }
    }
}

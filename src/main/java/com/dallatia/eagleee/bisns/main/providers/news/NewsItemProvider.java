/*
 * Binds one news item per row. Each instance claims the view type it is built with, so FeedAdapter
 * uses one instance for news and one for video. convert takes the first NewsEntity under the feed
 * entity and fills the title, author, share count, play mark and cover. It then sets a tap that
 * opens the item's deeplink and a share tap that goes to the page's listener.
 */
package com.dallatia.eagleee.bisns.main.providers.news;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.helper.JumpHelper;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.util.Check;

import java.util.List;

/**
 * An article or video row: cover, title, author and share count. A tap opens the news; the share
 * button goes to the page's listener.
 */
public class NewsItemProvider extends BaseFeedItemProvider {

    private final int viewType;

    /**
     * The layout is the same for every viewType; the type only decides which rows this instance
     * handles.
     */
    public NewsItemProvider(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_news;
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity feedEntity) {
        List<NewsEntity> list = feedEntity.getSubList(NewsEntity.class);
        // An entity with no news sub-items binds nothing.
        if (Check.noData(list)) {
            return;
        }
        NewsEntity news = list.get(0);
        helper.setText(R.id.tv_title, news.title);
        // A missing author shows empty text, and missing metrics show a share count of 0.
        helper.setText(R.id.tv_author, news.author != null ? news.author.authorName : "");
        helper.setText(R.id.tv_share, getContext().getString(R.string.feed_item_share, news.metrics != null ? news.metrics.share : 0));
        helper.setVisible(R.id.iv_play, news.content != null && news.content.video != null);
        String cover = null;
        // The cover is the video's key frame first, then the first image's preview; otherwise it
        // stays null and the view shows the placeholder.
        if (news.content != null && news.content.video != null) {
            cover = news.content.video.getKeyFrame();
        } else if (news.content != null && Check.hasData(news.content.images)) {
            cover = news.content.images.get(0).getPreviewImgUrl();
        }
        ImageView ivCover = helper.getView(R.id.iv_cover);
        Glide.with(ivCover).load(cover).placeholder(R.drawable.feed_cover_default).into(ivCover);
        // The listeners are set again on each bind so they act on this row's current item when the
        // holder is reused.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result is ignored, so tapping an item without a deeplink that this app can
                // open does nothing.
                JumpHelper.jumpToByNewsDeeplink(v.getContext(), news, false, null);
            }
        });
        helper.getView(R.id.tv_share).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before setFeedListener has run, a share tap does nothing.
                if (mFeedListener != null) {
                    mFeedListener.onClickShare(v, feedEntity);
                }
            }
        });
    }
}

package com.dallatia.eagleee.bisns.main.providers.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.stats.impvalid.SlotImpValidEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.stats.StatsManager;

/**
 * A row of the feed; FeedAdapter hands it the page's listener.
 */
public abstract class BaseFeedItemProvider extends BaseItemProvider<FeedEntity> {

    /**
     * Set by FeedAdapter at registration and by setFeedListener; it is null until the page sets
     * one.
     */
    public FeedAdapter.CustomFeedListener mFeedListener;

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
    }

    public boolean supportShowTrackInfo() {
        // True by default; rows with no news track, such as the progress row, return false.
        return true;
    }

    /**
     * The slot has been seen: each news item it shows counts as a valid impression.
     */
    public void onSlotImpValid(BaseViewHolder viewHolder, FeedEntity feedEntity, SlotImpValidEvent slotImpValidEvent) {
        // One event for each NewsEntity in the slot; an empty sub-list reports nothing.
        for (NewsEntity newsEntity : feedEntity.getSubList(NewsEntity.class)) {
            toReportNewsImpValid(newsEntity);
        }
    }

    /**
     * Reports one news item as seen on the listener's page ("news_imp_valid").
     */
    public void toReportNewsImpValid(NewsEntity newsEntity) {
        // The page is sent as "" when no listener is set, and the track is sent as the entity
        // holds it.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("news_imp_valid")
                .addParams("news_id", newsEntity.newsId)
                .addParams("page", mFeedListener != null ? mFeedListener.getPageName() : "")
                .addParams("track", newsEntity.track)
                .build());
    }
}

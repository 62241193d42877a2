package com.dallatia.eagleee.bisns.main.providers.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;

/**
 * A row of the feed; FeedAdapter hands it the page's listener.
 */
public abstract class BaseFeedItemProvider extends BaseItemProvider<FeedEntity> {

    public FeedAdapter.CustomFeedListener mFeedListener;

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
    }

    public boolean supportShowTrackInfo() {
        return true;
    }
}

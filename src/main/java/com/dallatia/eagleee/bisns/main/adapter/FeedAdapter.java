/*
 * Renders a feed list by routing each FeedEntity to the provider registered for its itemType. The
 * constructor registers the news, video and ad rows. addItemProvider also records every
 * BaseFeedItemProvider, so setFeedListener can push the page's listener into all of them and
 * getFeedProvider can find one by type. Providers added before setFeedListener start with a null
 * listener and get the real one when it is set; providers added later get the current listener
 * straight away.
 */
package com.dallatia.eagleee.bisns.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.bisns.main.providers.follow.FollowAdSelfItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.AdHisavanaItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.NewsItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.ad.AdAdmobItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed list: each slot is shown by the item provider registered for its itemType.
 */
public class FeedAdapter extends BaseProviderMultiAdapter<FeedEntity> {

    /**
     * The news and video types share NewsItemProvider and its layout; each type gets its own
     * provider instance.
     */
    public static final int ITEM_TYPE_NEWS = 10101;
    public static final int ITEM_TYPE_VIDEO = 10102;

    protected final CompositeDisposable mCompositeDisposable;
    private final List<BaseFeedItemProvider> feedProviders = new ArrayList<>();
    private CustomFeedListener mFeedListener;

    public FeedAdapter(List<FeedEntity> data, CompositeDisposable compositeDisposable) {
        super(data);
        mCompositeDisposable = compositeDisposable;
        addItemProvider(new NewsItemProvider(ITEM_TYPE_NEWS));
        addItemProvider(new NewsItemProvider(ITEM_TYPE_VIDEO));
        // The ad rows AdDataInsertHelper puts into news feeds: AdMob, Hisavana and self-served.
        addItemProvider(new AdAdmobItemProvider());
        addItemProvider(new AdHisavanaItemProvider());
        addItemProvider(new FollowAdSelfItemProvider());
    }

    @Override
    public void addItemProvider(BaseItemProvider<FeedEntity> provider) {
        super.addItemProvider(provider);
        // Providers that are not BaseFeedItemProvider still render rows, but they get no listener
        // and getFeedProvider never returns them.
        if (provider instanceof BaseFeedItemProvider) {
            ((BaseFeedItemProvider) provider).mFeedListener = mFeedListener;
            feedProviders.add((BaseFeedItemProvider) provider);
        }
    }

    public void setFeedListener(CustomFeedListener feedListener) {
        mFeedListener = feedListener;
        for (BaseFeedItemProvider provider : feedProviders) {
            provider.mFeedListener = feedListener;
        }
    }

    /** The row provider registered for the item type, or null. */
    public BaseFeedItemProvider getFeedProvider(int itemType) {
        // This is a linear scan: if two providers share a type, the one registered first is
        // returned.
        for (BaseFeedItemProvider provider : feedProviders) {
            if (provider.getItemViewType() == itemType) {
                return provider;
            }
        }
        // The result is null when no BaseFeedItemProvider claims the type; callers such as the
        // impression check skip those rows.
        return null;
    }

    @Override
    public int getItemType(List<? extends FeedEntity> data, int position) {
        // The entity's own itemType picks the provider, so every type put into the data needs a
        // registered provider.
        return data.get(position).itemType;
    }

    /**
     * What a feed page does for clicks inside its rows.
     */
    public interface CustomFeedListener {

        void onClickShare(View v, FeedEntity feedEntity);

        /**
         * The page's name in stats reports.
         */
        String getPageName();
    }
}

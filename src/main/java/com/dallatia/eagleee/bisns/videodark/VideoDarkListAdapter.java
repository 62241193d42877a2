/*
 * A FeedAdapter for the dark video list. The constructor registers a video item provider, three ad
 * item providers and a request-progress provider. Each row's view type is taken from its entity's
 * immersiveItemType, which selects the provider that binds it.
 */
package com.dallatia.eagleee.bisns.videodark;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.providers.news.ad.AdAdmobDarkItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.ad.AdSelfImgDarkItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.ad.AdSelfVideoCoverDarkItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.extra.ReqProgressItemProvider;
import com.dallatia.eagleee.bisns.main.providers.news.video.VideoDarkItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class VideoDarkListAdapter extends FeedAdapter {

    public VideoDarkListAdapter(List<FeedEntity> data, CompositeDisposable compositeDisposable) {
        super(data, compositeDisposable);
        addItemProvider(new VideoDarkItemProvider());
        addItemProvider(new AdAdmobDarkItemProvider());
        addItemProvider(new AdSelfImgDarkItemProvider());
        addItemProvider(new AdSelfVideoCoverDarkItemProvider());
        addItemProvider(new ReqProgressItemProvider());
    }

    @Override
    public int getItemType(List<? extends FeedEntity> data, int position) {
        FeedEntity feedEntity = data.get(position);
        // The type comes straight from the entity. Every entity put in this list therefore needs
        // this field set to the type of a registered provider; VideoDarkListViewModel.toFeedEntity
        // sets 10403 for video rows.
        return feedEntity.immersiveItemType;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

}

/*
 * Receives the list response on the main thread and writes the outcome to the view model's
 * feedListLiveData as a LoadResultCallback code. Success posts code 1 with the converted items. A
 * failed response or a non-network error posts 2, and a network error posts 3. Any of these codes
 * replaces the loading code 0, which ends the view model's duplicate-request guard.
 */
package com.dallatia.eagleee.bisns.videodark;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.entity.NewsListWrapper;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.memorycache.MemoryCache;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoDarkListObserver extends BaseAndroidViewModel.VMObserver {

    public final VideoDarkListViewModel viewModel;

    public VideoDarkListObserver(VideoDarkListViewModel viewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so its enclosing instance has to
        // be supplied explicitly; here that is the view model.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (VideoDarkListViewModel.isNetError(viewModel, throwable)) {
            viewModel.feedListLiveData.setValue(new LoadResultCallback<>(3));
        } else {
            viewModel.feedListLiveData.setValue(new LoadResultCallback<>(2));
        }
    }

    @Override
    public void onNext(Object data) {
        // Casts the untyped item and forwards it; a payload of any other type throws
        // ClassCastException here.
        onNext((EagleeeResponse<NewsListWrapper>) data);
    }

    public void onNext(EagleeeResponse<NewsListWrapper> response) {
        if (VideoDarkListViewModel.isSuccessResponse(viewModel, response)) {
            NewsListWrapper wrapper = response.getData();

            List<FeedEntity> feedEntityList = new ArrayList<>();
            // A null wrapper or an empty list still counts as success and posts code 1 with an
            // empty list.
            if (wrapper != null && Check.hasData(wrapper.lists)) {
                for (NewsEntity entity : wrapper.lists) {
                    // toFeedEntity returns null for a null NewsEntity, so a null element in the
                    // response becomes a null row.
                    feedEntityList.add(viewModel.toFeedEntity(entity));
                }
            }

            if (wrapper != null) {
                // The bubble config is stored whenever a wrapper is present, even if its list is
                // empty.
                MemoryCache.setConfigBeanByBubbleEntity(wrapper.bubble);
            }

            viewModel.feedListLiveData.setValue(new LoadResultCallback<>(1, feedEntityList));
        } else {
            viewModel.feedListLiveData.setValue(new LoadResultCallback<>(2));
        }
    }

}

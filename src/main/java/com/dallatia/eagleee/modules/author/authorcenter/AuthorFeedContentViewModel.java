/*
 * Holds the author feed's load state as a LoadResultCallback in LiveData, which the fragment
 * observes. getPgcContentFeedList sets code 0, which marks the load as pending, and starts the API
 * call on a high-priority thread. doOnNext prepares the items and logs stats on that thread, and
 * the result is then delivered on the main thread to an observer bound to the same LiveData.
 * isFeedSummaryLoading reads that same code 0, so the fragment and the view model share one
 * in-progress gate.
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.dallatia.eagleee.bisns.main.common.FeedViewModel;
import com.dallatia.eagleee.bisns.stats.AppStatsUtils;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AuthorFeedContentViewModel extends FeedViewModel {
    public SourceBean mSourceBean;

    public MutableLiveData<LoadResultCallback<FeedSummary>> feedSummaryLiveData = new MutableLiveData<>();

    public AuthorFeedContentViewModel(SourceBean mSourceBean) {
        this.mSourceBean = mSourceBean;
    }

    /**
     * Runs on the background thread before main-thread delivery, so its changes to the entities
     * are already in place when the fragment renders them. A failed response or null data is
     * logged as "failed", and so is a response with no slots.
     */
    private void handleFeedResponse(EagleeeResponse<FeedSummary> entityEagleeeResponse) {
        List<FeedEntity> list = new ArrayList<>();
        if(!entityEagleeeResponse.isSuccessful() || entityEagleeeResponse.getData() == null) {
            AppStatsUtils.onListResponse(mSourceBean.getCurPageName(), "failed", mSourceBean);
            return;
        }
        
        if (Check.hasData(entityEagleeeResponse.getData().slots)){
            for(FeedEntity entity : entityEagleeeResponse.getData().slots) {
                // The entities are changed in place, so these flags travel in the same objects the
                // observer passes on to the adapter.
                entity.initSubData(null);
                entity.showSensitiveTag = true;
                entity.secondaryList = true;
                entity.isPlayableInCurrentPage = true;
            }
            list.addAll(entityEagleeeResponse.getData().slots);

            AppStatsUtils.onListResponse(mSourceBean.getCurPageName(), "success", mSourceBean);
        } else {
            AppStatsUtils.onListResponse(mSourceBean.getCurPageName(), "failed", mSourceBean);
        }
    }

    public MutableLiveData<LoadResultCallback<FeedSummary>> getFeedSummaryLivedata() {
        return feedSummaryLiveData;
    }

    public void getPgcContentFeedList(BaseFeedRequestParams params, int pageNum, int pageSize, String authorId, int contentType) {
        // result code 0 means a request is in progress
        if (feedSummaryLiveData.getValue() != null && feedSummaryLiveData.getValue().getResultCode() == 0) {
            return;
        }

        // setValue must be called on the main thread; this call comes from the fragment's
        // requestData, so that holds.
        feedSummaryLiveData.setValue(new LoadResultCallback<>(0));


        // Each stage runs on a set thread: the network call and doOnNext on the high-priority
        // scheduler, and the subscriber on the main thread.
        AppApiHelper.instance().getPgcRecommendContentApi(params, pageNum, pageSize, authorId, contentType)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .doOnNext(response -> handleFeedResponse(response))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new BaseAndroidViewModel.VMObserverWithLivedata(feedSummaryLiveData));
    }

    public boolean isFeedSummaryLoading() {
        return feedSummaryLiveData.getValue() != null && feedSummaryLiveData.getValue().getResultCode() == 0;
    }
}

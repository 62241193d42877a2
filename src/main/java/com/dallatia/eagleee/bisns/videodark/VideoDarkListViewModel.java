/*
 * Loads the dark video list for the current NewsEntity and exposes the result through
 * feedListLiveData. getVideoDarkList first posts loading code 0, then runs the request on a
 * background scheduler. On that thread, a first-page match for the current news has its server
 * state copied onto newsEntity and is removed from the list. The results then go to
 * VideoDarkListObserver on the main thread. Set newsEntity beforehand, because the matching step
 * is skipped while it is null.
 */
package com.dallatia.eagleee.bisns.videodark;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.bisns.main.common.FeedViewModel;
import com.dallatia.eagleee.entity.NewsListWrapper;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoDarkListViewModel extends FeedViewModel {

    /**
     * Holds the latest load state. Code 0 means loading (set here); 1, 2 and 3 are set by
     * VideoDarkListObserver for success, failure and network error.
     */
    protected final MutableLiveData<LoadResultCallback<List<FeedEntity>>> feedListLiveData = new MutableLiveData<>();
    /**
     * The news the list is built around. It is read and updated by the first-page matching step
     * and stays null until setNewsEntity is called.
     */
    public NewsEntity newsEntity;

    public MutableLiveData<LoadResultCallback<List<FeedEntity>>> getFeedListLiveData() {
        return feedListLiveData;
    }

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public void getVideoDarkList(VideoDarkFeedRequestParams params) {
        // Drops the call while a previous request still has code 0 posted, so one request runs at
        // a time.
        if (isFeedListLoading()) {
            return;
        }
        // LiveData.setValue must run on the main thread, so this method must be called from the
        // main thread.
        feedListLiveData.setValue(new LoadResultCallback<>(0));
        AppApiHelper.instance().getVideoDarkList(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .doOnNext(new Consumer<EagleeeResponse<NewsListWrapper>>() {
                    @Override
                    public void accept(EagleeeResponse<NewsListWrapper> response) {
                        // This consumer runs on the background thread before observeOn. Its
                        // removal from the list therefore happens before the observer converts the
                        // items.
                        if (newsOf(VideoDarkListViewModel.this) == null) {
                            return;
                        }
                        // Only the first page can start with the current news; later pages pass
                        // through unchanged.
                        if (params.getPage() > 1) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            return;
                        }
                        NewsListWrapper newsListWrapper = response.getData();
                        if (newsListWrapper == null || Check.noData(newsListWrapper.lists)) {
                            return;
                        }
                        NewsEntity newsEntity = newsListWrapper.lists.get(0);
                        // The first item of the first page is the current news: copy its state back and drop it from the list
                        if (TextUtils.equals(newsEntity.newsId, newsOf(VideoDarkListViewModel.this).newsId)) {
                            // Keeps the server's copy of the current news on it as backNew.
                            newsOf(VideoDarkListViewModel.this).backNew = newsEntity;
                            if (newsEntity.userArtRelation != null) {
                                // Only the favourite state and timestamp are copied, and only when
                                // the server item carries a relation.
                                newsOf(VideoDarkListViewModel.this).userArtRelation.favoriteState = newsEntity.userArtRelation.favoriteState;
                                newsOf(VideoDarkListViewModel.this).userArtRelation.favoriteTimestamp = newsEntity.userArtRelation.favoriteTimestamp;
                            }
                            // Removes the matched item so the current news is not repeated as a
                            // row.
                            newsListWrapper.lists.remove(newsEntity);
                        }
                    }
                })
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new VideoDarkListObserver(VideoDarkListViewModel.this));
    }

    /**
     * Static accessors that let the anonymous consumer and VideoDarkListObserver reach this
     * instance's state and the inherited response and error checks.
     */
    public static NewsEntity newsOf(VideoDarkListViewModel viewModel) {
        return viewModel.newsEntity;
    }

    public static boolean isSuccessResponse(VideoDarkListViewModel viewModel, EagleeeResponse<NewsListWrapper> response) {
        return viewModel.isRespSuccess(response);
    }

    public static boolean isNetError(VideoDarkListViewModel viewModel, Throwable throwable) {
        return viewModel.isErrorNet(throwable);
    }

    /**
     * 用于标识当前列表请求是否正在执行中，用于防止重复请求
     *
     * @return 是否正在执行列表请求。
     */
    public boolean isFeedListLoading() {
        // The value is null before the first load, so this returns false then.
        return feedListLiveData.getValue() != null && feedListLiveData.getValue().getResultCode() == 0;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    /**
     * Wraps one NewsEntity as a single-item FeedEntity whose immersiveItemType 10403 selects the
     * adapter's video row. A null input returns null.
     */
    public FeedEntity toFeedEntity(NewsEntity newsEntity) {
        if (newsEntity == null) {
            return null;
        }

        FeedEntity feedEntity = new FeedEntity();
        feedEntity.showType = 0;
        feedEntity.slotType = "content";
        feedEntity.isManualCreate = true;
        feedEntity.immersiveItemType = 10403;
        feedEntity.isPlayableInCurrentPage = true;
        List datas = new ArrayList<>();
        datas.add(newsEntity);
        feedEntity.setDataList(datas);
        // Called last, once the data list is in place.
        feedEntity.initSubData(ADModule.VIDEO_DARK);
        return feedEntity;
    }


}

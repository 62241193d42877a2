/*
 * Loads the For-you feed in pages and publishes each state through one LiveData. start first posts
 * loading, reads the cached feed and posts it if it has items, then asks the server for page 1.
 * loadMore asks for the page after the last one that returned items. Both sources go through
 * toSlots, which keeps only the slots of a successful response. Work runs on a background
 * scheduler, results are posted on the main thread, and every subscription is disposed when the
 * ViewModel is cleared.
 */
package com.dallatia.eagleee.bisns.foru;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the For-you feed: the local cache first, then the server. Posts LoadResultCallback codes
 * 0 loading, 1 a page, 2 nothing (more), 3 network error.
 */
public class ForuViewModel extends ViewModel {

    public static final int PAGE_SIZE = 10;
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;

    protected final ForuRepo mRepo = new ForuRepo();
    protected final SourceBean mSourceBean;
    private final MutableLiveData<LoadResultCallback<List<FeedEntity>>> feedList = new MutableLiveData<>();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Last page that returned items. It starts at 0, so a loadMore before any refresh asks for
     * page 1.
     */
    private int mPage;

    public ForuViewModel(SourceBean sourceBean) {
        mSourceBean = sourceBean;
    }

    public LiveData<LoadResultCallback<List<FeedEntity>>> getFeedList() {
        return feedList;
    }

    public void start() {
        // Uses setValue, so start must be called on the main thread.
        feedList.setValue(new LoadResultCallback<>(0));
        mCompositeDisposable.add(getFeedListFromLocal()
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    // An empty cache posts nothing, so the view stays in its loading state until
                    // the server answers.
                    if (Check.hasData(list)) {
                        feedList.setValue(new LoadResultCallback<>(1, list));
                    }
                    // The server is asked even after a cache hit, and also when reading the cache
                    // fails.
                    refresh();
                }, throwable -> refresh()));
    }

    public void refresh() {
        load(1, ACTION_REFRESH);
    }

    public void loadMore() {
        load(mPage + 1, ACTION_LOAD_MORE);
    }

    private void load(int page, int action) {
        BaseFeedRequestParams params = new BaseFeedRequestParams();
        params.setPage(page);
        params.setPageSize(PAGE_SIZE);
        // The refresh or load-more action is passed as the request's direct value.
        params.setDirect(action);
        params.setCommonParams(new CommonParams.Builder().setSourceBean(mSourceBean).build());
        mCompositeDisposable.add(getFeedListFromRemote(params, action)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    if (Check.hasData(list)) {
                        // mPage advances only when items arrive, so after an empty or failed load
                        // the next loadMore asks for the same page again.
                        mPage = page;
                        feedList.setValue(new LoadResultCallback<>(1, list));
                    } else {
                        // An empty page, including an unsuccessful response mapped to an empty
                        // list, is reported as nothing more rather than as an error.
                        feedList.setValue(new LoadResultCallback<>(2));
                    }
                }, throwable -> feedList.setValue(new LoadResultCallback<>(3))));
    }

    public Observable<List<FeedEntity>> getFeedListFromLocal() {
        return mRepo.getFeedListFromLocal().map(this::toSlots);
    }

    public Observable<List<FeedEntity>> getFeedListFromRemote(BaseFeedRequestParams params, int loadType) {
        return mRepo.getFeedListFromRemote(params, loadType).map(this::toSlots);
    }

    private List<FeedEntity> toSlots(EagleeeResponse<FeedSummary> response) {
        List<FeedEntity> list = new ArrayList<>();
        // A failure flag, missing data or empty slots all give an empty list instead of an error,
        // so callers see code 2.
        if (response.isSuccessful() && response.getData() != null && Check.hasData(response.getData().slots)) {
            for (FeedEntity slot : response.getData().slots) {
                // Runs on the background scheduler, before the list reaches the main thread.
                slot.initSubData(null);
            }
            list.addAll(response.getData().slots);
        }
        return list;
    }

    @Override
    protected void onCleared() {
        // Disposes the cache read and every page request still running, so none of them posts to
        // the LiveData afterwards.
        mCompositeDisposable.dispose();
    }
}

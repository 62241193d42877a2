/*
 * Feed view model for the sensitive list: it reuses ForuViewModel's loading flow but keeps no
 * local data and fetches pages from the repository's sensitive feed call.
 */
package com.dallatia.eagleee.bisns.sensitive;

import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.foru.ForuViewModel;
import com.dallatia.eagleee.entity.feed.FeedEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SensitiveListViewModel extends ForuViewModel {

    public SensitiveListViewModel(SourceBean sourceBean) {
        super(sourceBean);
    }


    @Override
    public void start() {
        super.start();
    }

    @Override
    public Observable<List<FeedEntity>> getFeedListFromLocal() {
        // Returns an empty list, so there is no cached content to show before the remote result.
        return Observable.just(new ArrayList<FeedEntity>());
    }

    @Override
    public Observable<List<FeedEntity>> getFeedListFromRemote(BaseFeedRequestParams params, int loadType) {
        // Request params and load type are passed to the repository unchanged.
        return mRepo.getSensitiveFeedListFromRemote(params, loadType);
    }
}

/*
 * Feed ViewModel that reuses SensitiveListViewModel's paging and replaces only its remote source
 * with the feed of one hashtag. It maps the response to slots the same way the other feeds do.
 */
package com.dallatia.eagleee.bisns.hashtag;

import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.sensitive.SensitiveListViewModel;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.velvirio.core.util.Check;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the news of one hashtag from the server; nothing is cached locally.
 */
public class NewHashTagFeedViewModel extends SensitiveListViewModel {

    /**
     * Fixed at construction and sent with every page request.
     */
    private final String tagId;

    public NewHashTagFeedViewModel(SourceBean sourceBean, String tagId) {
        super(sourceBean);
        this.tagId = tagId;
    }

    @Override
    public Observable<List<FeedEntity>> getFeedListFromRemote(BaseFeedRequestParams params, int loadType) {
        // Calls the hashtag API directly. An unsuccessful response, or one without slots, maps to
        // an empty list.
        return AppApiHelper.instance().getHashTagFeedList(params, loadType, tagId).map(response -> {
            List<FeedEntity> list = new ArrayList<>();
            if (response.isSuccessful() && response.getData() != null && Check.hasData(response.getData().slots)) {
                for (FeedEntity slot : response.getData().slots) {
                    slot.initSubData(null);
                    // Marks every slot as part of a secondary list, which the shared feed mapping
                    // does not set.
                    slot.secondaryList = true;
                }
                list.addAll(response.getData().slots);
            }
            return list;
        });
    }
}

/*
 * Supplies foru feed data to callers as RxJava Observables: placeholder items, a locally cached
 * main feed, remote pages, floating authors, sensitive lists and topic lists. Remote calls go
 * through AppApiHelper. getFeedListFromRemote stores successful responses for action 1 in shared
 * preferences under a key from buildCacheKey, and getFeedListFromLocal reads that entry back only
 * while it is less than six hours old. The local, author, sensitive and topic streams turn
 * failures into a NO_DATA response or an empty list, so subscribers get a value instead of an
 * error.
 */
package com.dallatia.eagleee.bisns.foru;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.base.app.VelvirioApp;
import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.bisns.sensitive.SensitiveListSummary;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.dallatia.eagleee.entity.news.AuthorEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.global.sync.metric.GMetric;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;
import com.dallatia.eagleee.global.util.DataConvertUtil;
import com.dallatia.eagleee.modules.country.CountryHelper;
import com.dallatia.eagleee.modules.country.source.bean.CountryBean;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ForuRepo {

    public static final String TAG = "ForuRepo";

    /**
     * Gives two empty entries whose itemType of -1 marks them apart from real feed items, for
     * showing before data arrives.
     */
    public final List<FeedEntity> createFakeFeeds() {
        List<FeedEntity> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            FeedEntity feedBean = new FeedEntity();
            feedBean.itemType = -1;
            list.add(feedBean);
        }
        return list;
    }

    /**
     * Gives, for example, "foru_cache_<countryCode>_<language>", or plain "foru_cache" without a
     * legal current country. Each entry's time is kept under FORU_CACHE_TIME plus its key.
     */
    public final String buildCacheKey() {
        String key = ForuConstants.SP_KEY.FORU_CACHE;
        CountryBean currentCountryBean = CountryHelper.getInstance().getCurrentCountry();
        if (currentCountryBean != null && currentCountryBean.isLegal()) {
            // Including country and language keeps caches of different regions apart, so switching
            // country never shows another region's feed.
            key = ForuConstants.SP_KEY.FORU_CACHE + "_" + currentCountryBean.countryCode + "_" + currentCountryBean.language;
        }
        return key;
    }

    /**
     * Emits the placeholder list once and completes, synchronously on whatever thread subscribes.
     */
    public Observable<List<FeedEntity>> getFakeList() {
        return Observable.create(new ObservableOnSubscribe<List<FeedEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FeedEntity>> emitter) {
                emitter.onNext(createFakeFeeds());
                emitter.onComplete();
            }
        });
    }

    /**
     * Emits exactly one response: SUCCESS with the parsed summary when a fresh cache exists,
     * otherwise NO_DATA.
     */
    public Observable<EagleeeResponse<FeedSummary>> getFeedListFromLocal() {
        return Observable.create(new ObservableOnSubscribe<EagleeeResponse<FeedSummary>>() {
                                     @Override
                                     public void subscribe(ObservableEmitter<EagleeeResponse<FeedSummary>> emitter) {
                                         EagleeeResponse<FeedSummary> eagleeeResponse = new EagleeeResponse<>(EagleeeResponse.ServerCode.NO_DATA, "no cache data");
                                         // A missing timestamp defaults to 0, which makes the age
                                         // huge, so no cache counts as stale.
                                         long cacheTime = SPManager.getLongValue(ForuConstants.SP_FILE_NAME, ForuConstants.SP_KEY.FORU_CACHE_TIME + "_" + buildCacheKey(), 0L);
                                         // Six hours is 21,600,000 ms; an entry saved five hours
                                         // ago is read, one saved seven hours ago is ignored.
                                         if (System.currentTimeMillis() - cacheTime < DateUtils.HOUR_IN_MILLIS * 6) {
                                             String responseBodyString = SPManager.getStringValue(ForuConstants.SP_FILE_NAME, buildCacheKey(), "");
                                             // An empty string, the default for a missing entry,
                                             // leaves the response as NO_DATA even when the
                                             // timestamp is fresh.
                                             if (!TextUtils.isEmpty(responseBodyString)) {
                                                 eagleeeResponse.setCode(EagleeeResponse.ServerCode.SUCCESS);
                                                 eagleeeResponse.setMessage("local cache data");
                                                 eagleeeResponse.setData(JSON.parseObject(responseBodyString, FeedSummary.class));
                                             }
                                         }
                                         emitter.onNext(eagleeeResponse);
                                         emitter.onComplete();
                                     }
                                 }
        ).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }).onErrorReturn(new Function<Throwable, EagleeeResponse<FeedSummary>>() {
            @Override
            public EagleeeResponse<FeedSummary> apply(Throwable throwable) {
                return new EagleeeResponse<>(EagleeeResponse.ServerCode.NO_DATA, "no cache data");
            }
        });
    }

    /**
     * Unlike the other remote methods, errors are passed on to the subscriber, and the raw
     * response is returned unchanged.
     */
    public Observable<EagleeeResponse<FeedSummary>> getFeedListFromRemote(BaseFeedRequestParams baseFeedRequestParams, final int action) {
        return AppApiHelper.instance().getForuFeedList(baseFeedRequestParams, action)
                .doAfterNext(new Consumer<EagleeeResponse<FeedSummary>>() {
                    @Override
                    public void accept(EagleeeResponse<FeedSummary> eagleeeResponse) {
                        // Only action 1 responses are cached, and only successful ones, so a
                        // failed request never clears a good cache.
                        if (action == 1 && eagleeeResponse.isSuccessful()) {
                            // The data is written before the timestamp, both under the current
                            // country's key.
                            SPManager.setStringValue(ForuConstants.SP_FILE_NAME, buildCacheKey(), JSON.toJSONString(eagleeeResponse.getData()));
                            // The timestamp key is the time prefix plus the data key, e.g.
                            // "foru_cache_time_foru_cache_<countryCode>_<language>", matching what
                            // getFeedListFromLocal reads.
                            SPManager.setLongValue(ForuConstants.SP_FILE_NAME, ForuConstants.SP_KEY.FORU_CACHE_TIME + "_" + buildCacheKey(), System.currentTimeMillis());
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public Observable<List<AuthorEntity>> getForuFloatAuthor() {
        return AppApiHelper.instance().getForuFloatAuthor().map(new Function<EagleeeResponse<List<AuthorEntity>>, List<AuthorEntity>>() {
            @Override
            public List<AuthorEntity> apply(EagleeeResponse<List<AuthorEntity>> response) {
                // An unsuccessful response and an empty list both give an empty list, so
                // subscribers need not check for null.
                if (response.isSuccessful() && Check.hasData(response.getData())) {
                    return response.getData();
                } else {
                    return new ArrayList<>();
                }
            }
        }).onErrorReturn(new Function<Throwable, List<AuthorEntity>>() {
            @Override
            public List<AuthorEntity> apply(Throwable throwable) {

                return new ArrayList<>();
            }
        });
    }

    /**
     * Wraps each returned news item in its own FeedEntity, giving one feed row per article.
     */
    public Observable<List<FeedEntity>> getSensitiveFeedListFromRemote(BaseFeedRequestParams baseFeedRequestParams, final int action) {
        return AppApiHelper.instance().getSensitiveFeedList(baseFeedRequestParams, action).map(new Function<EagleeeResponse<SensitiveListSummary>, List<FeedEntity>>() {
            @Override
            public List<FeedEntity> apply(EagleeeResponse<SensitiveListSummary> summaryEagleeeResponse) throws Exception {
                List<FeedEntity> feedList = new ArrayList<>();
                if (summaryEagleeeResponse.isSuccessful() && summaryEagleeeResponse.getData() != null && Check.hasData(summaryEagleeeResponse.getData().list)) {
                    for (NewsEntity entity : summaryEagleeeResponse.getData().list) {
                        FeedEntity feedEntity = new FeedEntity();
                        // Each article's metrics and user relation are pushed into the shared
                        // SyncMetric store before display.
                        GMetric gMetric = GMetric.Bridge.covert(entity.newsId, entity.metrics, entity.userArtRelation);
                        SyncMetric.getInstance().setGMetric(gMetric);
                        // A deeplink's url and sUrl query parameters fill the web and share URLs;
                        // a query parameter absent from the link becomes null.
                        if (!TextUtils.isEmpty(entity.deeplink)) {
                            Uri uri = Uri.parse(entity.deeplink);
                            entity.h5Url = uri.getQueryParameter("url");
                            entity.shareUrl = uri.getQueryParameter("sUrl");
                        }
                        // The row layout type comes from the article's type and subtype pair.
                        feedEntity.itemType = DataConvertUtil.getItemType(entity.type, entity.subType);
                        feedEntity.secondaryList = true;
                        // Inline playback is turned off on low-RAM devices.
                        feedEntity.isPlayableInCurrentPage = !VelvirioApp.isLowRamDevice();
                        List<NewsEntity> newsEntities = new ArrayList<>();
                        newsEntities.add(entity);
                        feedEntity.setDataList(newsEntities);
                        feedList.add(feedEntity);
                    }
                }
                // A failed or empty response gives an empty list rather than null.
                return feedList;
            }
        }).onErrorReturn(new Function<Throwable, List<FeedEntity>>() {
            @Override
            public List<FeedEntity> apply(Throwable throwable) {
                return new ArrayList<>();
            }
        });
    }

    /**
     * Unlike the sensitive list, the server's slots are already FeedEntity rows and are prepared
     * in place rather than wrapped.
     */
    public Observable<List<FeedEntity>> getTopicFeedListFromRemote(BaseFeedRequestParams baseFeedRequestParams, int pageCapacity, String topicId, String collectionId, String cursor, String category) {
        return AppApiHelper.instance().getTopicFeedList(baseFeedRequestParams, pageCapacity, topicId, collectionId, cursor, category).map(new Function<EagleeeResponse<FeedSummary>, List<FeedEntity>>() {
            @Override
            public List<FeedEntity> apply(EagleeeResponse<FeedSummary> eagleeeResponse) {
                List<FeedEntity> feedList = new ArrayList<>();
                if (eagleeeResponse.isSuccessful() && eagleeeResponse.getData() != null && Check.hasData(eagleeeResponse.getData().slots)) {
                    for (FeedEntity item : eagleeeResponse.getData().slots) {
                        // Each slot's sub data is set up before the flags are set, then the same
                        // objects are returned.
                        item.initSubData(null);
                        item.showSensitiveTag = true;
                        item.secondaryList = true;
                        item.isPlayableInCurrentPage = !VelvirioApp.isLowRamDevice();
                    }
                    // The slots list's own items are added, so the flags set above appear on the
                    // returned entries.
                    feedList.addAll(eagleeeResponse.getData().slots);
                }
                return feedList;
            }
        }).onErrorReturn(new Function<Throwable, List<FeedEntity>>() {
            @Override
            public List<FeedEntity> apply(Throwable throwable) {
                return new ArrayList<>();
            }
        });
    }

}

/*
 * Holds the article's BaseNewsInfo, set by initData, and makes the page's network calls through a
 * lazily created NewsRemoteDataSource, the follow repository and AppApiHelper. Every subscription
 * goes into one CompositeDisposable, which onCleared disposes. Answers update baseNewsInfo and the
 * shared SyncMetric counts, then are posted on the main thread into LiveData the page observes:
 * ActionChange for news actions, LoadResultCallback for the related news and the three video
 * lists, and the followed Author. initData should run before the loads and initLastStatsParameter,
 * since getNewsId and the stats track read baseNewsInfo.
 */
package com.dallatia.eagleee.modules.detail.news.detail;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.network.params.RelatedNewsRequestParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.common.FeedViewModel;
import com.dallatia.eagleee.bisns.stats.follow.FollowReportParams;
import com.dallatia.eagleee.bisns.stats.follow.FollowStatsUtils;
import com.dallatia.eagleee.bisns.videodark.VideoDarkFeedRequestParams;
import com.dallatia.eagleee.entity.NewsListWrapper;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.AuthorEntity;
import com.dallatia.eagleee.entity.news.ImgEntity;
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.global.sync.metric.GMetric;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.detail.comment.data.NewsRemoteDataSource;
import com.dallatia.eagleee.modules.detail.news.bean.NewsDetailDataInfo;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.dallatia.eagleee.modules.follow.FollowModule;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.newsfeed.bean.ActionChange;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedBean;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsListInfo;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;
import com.dallatia.eagleee.modules.stats.rec.RecommendUtil;
import com.velvirio.kernel.link.LinkBuilder;
import com.velvirio.kernel.model.BaseAuthorInfo;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The article page's data: the news with its counts and the user's like, favourite and follow,
 * its related news and recommended videos, and the page's reading and loading reports. Results
 * reach the page through LiveData: ActionChange 1 news loaded, 6 favourite, 10 follow.
 */
public class SubNewsDetailViewModel extends FeedViewModel {

    /**
     * Page trace given at construction; it feeds commonParams and the favourite request body.
     */
    private final SourceBean sourceBean;
    /**
     * Every request below is added here; onCleared disposes them all, so no answer reaches
     * LiveData after the model is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * LiveData keeps only its latest value, so a newly attached observer receives the last result
     * again.
     */
    private final MutableLiveData<ActionChange> newsActionChange = new MutableLiveData<>();
    private final MutableLiveData<Author> followComplete = new MutableLiveData<>();
    private final MutableLiveData<LoadResultCallback> feedListLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadResultCallback> relateVideoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadResultCallback> hotVideoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadResultCallback> recVideoDataLiveData = new MutableLiveData<>();
    private NewsRemoteDataSource remoteDataSource;
    /**
     * Null until initData receives a bean; until then getNewsId gives null, and loadNewsData and
     * reportLoad do nothing.
     */
    private BaseNewsInfo baseNewsInfo;
    /**
     * Both start as empty parameters, so the getters never return null, even before
     * initLastStatsParameter.
     */
    private StatsParameter lastParameter = new StatsParameter();
    private StatsParameter statsParameter = new StatsParameter();
    private long webStartTime;
    /**
     * A value of 0 means no read span is being timed.
     */
    private long readStartTime;
    /**
     * Makes reportLoad send at most once per model.
     */
    private boolean loadReported;

    public SubNewsDetailViewModel(SourceBean sourceBean) {
        this.sourceBean = sourceBean;
    }

    private NewsRemoteDataSource remote() {
        // Created on first use; every later request shares this one API object.
        if (remoteDataSource == null) {
            remoteDataSource = RequestManager.getInstance().createApi(NewsRemoteDataSource.class);
        }
        return remoteDataSource;
    }

    private static String authorization() {
        // Read fresh for each request.
        return AccountModule.provideAccountRepository().getAuthorization();
    }

    /** The page trace as form fields; absent values are left out. */
    private Map<String, Object> commonParams() {
        // Builds CommonParams from sourceBean, converts it to a JSONObject through fastjson, and
        // copies it into a mutable HashMap. removeIf on values() deletes whole entries, so {a=1,
        // b=null} becomes {a=1}.
        Map<String, Object> params = new HashMap<>((JSONObject) JSON.toJSON(new CommonParams.Builder().setSourceBean(sourceBean).build()));
        params.values().removeIf(value -> value == null);
        return params;
    }

    public void initData(NewsFeedBean newsFeedBean) {
        // A null bean leaves the previous news in place. A missing newsDetailInfo gets an empty
        // NewsDetail, so later writes to it need no null check.
        if (newsFeedBean != null) {
            baseNewsInfo = newsFeedBean.news();
            if (baseNewsInfo.newsDetailInfo == null) {
                baseNewsInfo.newsDetailInfo = new BaseNewsInfo.NewsDetail();
            }
        }
    }

    /** How the reader came (null: unknown); the page's own parameter adds the news's track. */
    public void initLastStatsParameter(StatsParameter parameter) {
        // A null parameter keeps the earlier lastParameter, while statsParameter is rebuilt on
        // every call.
        if (parameter != null) {
            lastParameter = parameter;
        }
        statsParameter = new StatsParameter();
        // track is null when initData has not yet set the news.
        statsParameter.track = baseNewsInfo != null ? baseNewsInfo.track : null;
        statsParameter.from = lastParameter.from;
        statsParameter.feedfrom = lastParameter.feedfrom;
        statsParameter.feedstyle = lastParameter.feedstyle;
    }

    public BaseNewsInfo getBaseNewsInfo() {
        return baseNewsInfo;
    }

    public String getNewsId() {
        return baseNewsInfo != null ? baseNewsInfo.newsId : null;
    }

    public StatsParameter getStatsParameter() {
        return statsParameter;
    }

    public StatsParameter getLastParameter() {
        return lastParameter;
    }

    public LiveData<ActionChange> getNewsActionChange() {
        return newsActionChange;
    }

    public LiveData<Author> getFollowComplete() {
        return followComplete;
    }

    public LiveData<LoadResultCallback> getFeedListLiveData() {
        return feedListLiveData;
    }

    public LiveData<LoadResultCallback> getRelateVideoListLiveData() {
        return relateVideoListLiveData;
    }

    public LiveData<LoadResultCallback> getHotVideoListLiveData() {
        return hotVideoListLiveData;
    }

    public LiveData<LoadResultCallback> getRecVideoDataLiveData() {
        return recVideoDataLiveData;
    }

    /**
     * ret is 0 for done, -1 for failed and 1 for in progress, which only handleFollow posts.
     * errCode is filled only from a ResponseException that carries the server response; other
     * failures leave it unset.
     */
    private static ActionChange change(int operate, int ret, Throwable throwable) {
        ActionChange change = new ActionChange(operate, ret);
        if (throwable instanceof ResponseException && ((ResponseException) throwable).mResponse != null) {
            change.errCode = ((ResponseException) throwable).mResponse.getCode();
        }
        return change;
    }

    /** The server's counts and the user's states of the news go to the page and SyncMetric. */
    private void applyNewsData(NewsDetailDataInfo data) {
        // Both the answer and the news must exist, or nothing changes; loadNewsData still posts
        // success in that case.
        if (data == null || baseNewsInfo == null) {
            return;
        }
        baseNewsInfo.isNewsCollect = data.isNewsCollect;
        baseNewsInfo.isNewsLike = data.isNewsLike;
        baseNewsInfo.newsShareNum = data.newsShareNum;
        baseNewsInfo.newsCommentNum = data.newsCommentNum;
        // The author and hashtags are replaced only when the server sends them, so an answer
        // without them keeps the ones already held.
        if (data.authorInfo != null) {
            baseNewsInfo.authorInfo = data.authorInfo;
        }
        if (data.hashTagInfoList != null) {
            baseNewsInfo.hashTagInfoList = data.hashTagInfoList;
        }
        // The GMetric is fetched, edited and stored back. localLikeStatus is reset to 0 alongside
        // the server's like count and state.
        GMetric gMetric = SyncMetric.getInstance().getGMetric(baseNewsInfo.newsId);
        gMetric.like = data.newsLikeNum;
        gMetric.likeStatus = data.isNewsLike;
        gMetric.localLikeStatus = 0;
        gMetric.reply = data.newsCommentNum;
        gMetric.share = data.newsShareNum;
        SyncMetric.getInstance().setGMetric(gMetric);
    }

    /** /s/view/v4/data: the news's counts and the user's states; ActionChange 1 with the result. */
    public void loadNewsData() {
        // Without a newsId no request is made, and no ActionChange 1 is posted at all.
        if (TextUtils.isEmpty(getNewsId())) {
            return;
        }
        // On success the data is applied before ActionChange 1 is posted, so observers read the
        // new values; a failure posts ret -1, with the server code when there is one.
        disposables.add(remote().getNewsData(authorization(), getNewsId(), commonParams())
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<NewsDetailDataInfo>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    applyNewsData(response.getData());
                    newsActionChange.setValue(change(1, 0, null));
                }, throwable -> newsActionChange.setValue(change(1, -1, throwable))));
    }

    /** Likes (or unlikes) the news; the server's answer sets the counts the page shows. */
    public void likeNews(boolean isLike) {
        // newsId is read once and captured, so the answer updates the metric of the news the
        // request was for.
        String newsId = getNewsId();
        Observable<EagleeeResponse<Object>> request = isLike ? remote().likeNews(authorization(), newsId, commonParams())
                : remote().unlikeNews(authorization(), newsId, commonParams());
        disposables.add(request.subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<Object>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    // isNewsLike changes only after the server answers; on failure it keeps its
                    // old value.
                    baseNewsInfo.isNewsLike = isLike;
                    GMetric gMetric = SyncMetric.getInstance().getGMetric(newsId);
                    JSONObject data = (JSONObject) JSON.toJSON(response.getData());
                    // When the answer carries newsLikeNum, that count and isNewsLike are taken as
                    // given. Otherwise the count stays at getShowLike and the state becomes the
                    // requested one. For example, {newsLikeNum: 12, isNewsLike: true} sets like to
                    // 12 and likeStatus to true.
                    if (data != null && data.containsKey("newsLikeNum")) {
                        gMetric.like = data.getIntValue("newsLikeNum");
                        gMetric.likeStatus = data.getBooleanValue("isNewsLike");
                    } else {
                        gMetric.like = gMetric.getShowLike();
                        gMetric.likeStatus = isLike;
                    }
                    gMetric.localLikeStatus = 0;
                    SyncMetric.getInstance().setGMetric(gMetric);
                }, throwable -> {
                    // A failure only clears localLikeStatus; like and likeStatus keep their
                    // values.
                    GMetric gMetric = SyncMetric.getInstance().getGMetric(newsId);
                    gMetric.localLikeStatus = 0;
                    SyncMetric.getInstance().setGMetric(gMetric);
                }));
    }

    /** Adds the news to the user's favourites (or takes it out); ActionChange 6 with the result. */
    public void collectNews(boolean isCollect) {
        // The body is the common params plus newsId, with action 1 to add or 2 to remove, sent as
        // UTF-8 JSON.
        JSONObject body = RecommendUtil.buildCommonParam(sourceBean, null);
        body.put("newsId", getNewsId());
        body.put("action", isCollect ? 1 : 2);
        // The answer's content is ignored; only success or failure becomes ActionChange 6, and the
        // favourite flag on the news is not changed here.
        disposables.add(remote().collectNews(authorization(),
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<Object>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> newsActionChange.setValue(change(6, 0, null)),
                        throwable -> newsActionChange.setValue(change(6, -1, throwable))));
    }

    /**
     * Sends the author's new follow state (already set on author): ActionChange 10 with 1 while
     * it goes, then 0 or -1 (the state is put back); a completed follow also goes to
     * getFollowComplete, and to onFollowed when given.
     */
    public void handleFollow(BaseAuthorInfo authorInfo, boolean isCurrentAuthor, Consumer<Author> onFollowed, FollowReportParams reportParams) {
        // The repository receives a fresh Author copied from authorInfo. An isFollowed of 1 means
        // follow, and any other value means unfollow.
        Author author = new Author();
        author.authorId = authorInfo.authorId;
        author.authorName = authorInfo.authorName;
        author.headPortrait = authorInfo.headPortrait;
        author.isFollowed = authorInfo.isFollowed;
        boolean follow = authorInfo.isFollowed == 1;
        // Stats go out before the request, so the click is reported even if the follow then fails.
        if (reportParams != null) {
            reportParams.action = follow ? "follow" : "unfollow";
            FollowStatsUtils.onPgcFollowClick(reportParams);
        }
        // Posted at once, so the page can show loading before any answer arrives.
        newsActionChange.setValue(change(10, 1, null));
        // The repository gets 1 to follow or 2 to unfollow; only its result is moved to the main
        // thread here.
        disposables.add(FollowModule.provideFollowRepository().updateFollow(Collections.singletonList(author), follow ? 1 : 2)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    // The page's own author is updated only when isCurrentAuthor is set; following
                    // any other author leaves baseNewsInfo alone.
                    if (isCurrentAuthor && baseNewsInfo != null && baseNewsInfo.authorInfo != null) {
                        baseNewsInfo.authorInfo.isFollowed = authorInfo.isFollowed;
                    }
                    newsActionChange.setValue(change(10, 0, null));
                    followComplete.setValue(author);
                    if (onFollowed != null) {
                        onFollowed.accept(author);
                    }
                }, throwable -> {
                    // Flips the state back: a failed follow returns to 0, and a failed unfollow
                    // returns to 1.
                    authorInfo.isFollowed = follow ? 0 : 1;
                    if (isCurrentAuthor && baseNewsInfo != null && baseNewsInfo.authorInfo != null) {
                        baseNewsInfo.authorInfo.isFollowed = authorInfo.isFollowed;
                    }
                    newsActionChange.setValue(change(10, -1, throwable));
                }));
    }

    /** Reports a share of the news to the server, which counts it. */
    public void handleShareSuccess() {
        // Fire and forget: both the answer and any error are dropped, and no LiveData changes.
        Map<String, Object> params = commonParams();
        params.put("newsId", getNewsId());
        disposables.add(remote().reportShare("application/json", params)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /** The related news, as news rows; the server's extras ("title", "show_num") go along. */
    public void loadRelatedNews(RelatedNewsRequestParams params) {
        // The page number is at least 1, so 0 or -3 both ask for page 1.
        disposables.add(remote().getRelatedNews(authorization(), params.getNewsId(), Math.max(1, params.getPage()),
                        params.getPageSize(), true, true, params.getTps(), commonParams())
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<NewsListInfo>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    // Each related item becomes one FeedEntity of FeedAdapter.ITEM_TYPE_NEWS
                    // holding a single NewsEntity. A null answer or list gives an empty list,
                    // still posted with code 1.
                    List<FeedEntity> list = new ArrayList<>();
                    NewsListInfo info = response.getData();
                    if (info != null && info.lists != null) {
                        for (BaseNewsInfo news : info.lists) {
                            FeedEntity entity = new FeedEntity();
                            entity.itemType = FeedAdapter.ITEM_TYPE_NEWS;
                            entity.setDataList(Collections.singletonList(toNewsEntity(news)));
                            list.add(entity);
                        }
                    }
                    // Code 1 means success. On failure the callback carries 3 for a network error
                    // (isErrorNet) or 2 for any other, and no list.
                    LoadResultCallback<List<FeedEntity>> callback = new LoadResultCallback<>(1, list);
                    callback.setExtras(info != null ? info.extras : null);
                    feedListLiveData.setValue(callback);
                }, throwable -> feedListLiveData.setValue(new LoadResultCallback<>(isErrorNet(throwable) ? 3 : 2))));
    }

    /** A related news item as a feed row's news, opened by its detail link. */
    private static NewsEntity toNewsEntity(BaseNewsInfo news) {
        NewsEntity entity = new NewsEntity();
        entity.newsId = news.newsId;
        entity.title = news.newsTitle;
        entity.track = news.track;
        // Keeps the news's own deep link; without one, a detail link with just newsId is built,
        // the same shape NewsDetailActivity.generateIntent makes.
        entity.deeplink = !TextUtils.isEmpty(news.deepLink) ? news.deepLink
                : LinkBuilder.builder().path("detail").appendQueryParameter("newsId", news.newsId).build().toString();
        entity.content = new NewsContent();
        // An image is added only when imageUrl is set, serving as both url and thumbnail;
        // otherwise images stays unset.
        if (!TextUtils.isEmpty(news.imageUrl)) {
            ImgEntity img = new ImgEntity();
            img.url = img.thumbnail = news.imageUrl;
            entity.content.images = Collections.singletonList(img);
        }
        if (news.authorInfo != null) {
            entity.author = new AuthorEntity();
            // The author's id goes into sid.
            entity.author.sid = news.authorInfo.authorId;
            entity.author.authorName = news.authorInfo.authorName;
        }
        // Only the share count is carried into metrics.
        entity.metrics = new NewsEntity.Metrics();
        entity.metrics.share = news.newsShareNum;
        return entity;
    }

    /**
     * The recommended videos for the news: one request answers both the related and the hot
     * video lists; the videos go to the page as one row.
     */
    public void loadRecVideoData(RelatedNewsRequestParams params) {
        VideoDarkFeedRequestParams request = new VideoDarkFeedRequestParams();
        request.newsId = params.getNewsId();
        request.setPage(1);
        // The page is always 1, and a page size of 0 or less becomes 6.
        request.setPageSize(params.getPageSize() > 0 ? params.getPageSize() : 6);
        request.setCommonParams(params.getCommonParams());
        request.setTps(params.getTps());
        disposables.add(AppApiHelper.instance().getVideoDarkList(request)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<NewsListWrapper>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    // The same list goes to all three LiveData. Failures post the same codes as
                    // the related news: 3 for network, 2 for any other.
                    List<NewsEntity> videos = response.getData() != null && response.getData().lists != null
                            ? response.getData().lists : new ArrayList<>();
                    relateVideoListLiveData.setValue(new LoadResultCallback<>(1, videos));
                    hotVideoListLiveData.setValue(new LoadResultCallback<>(1, videos));
                    recVideoDataLiveData.setValue(new LoadResultCallback<>(1, videos));
                }, throwable -> {
                    int code = isErrorNet(throwable) ? 3 : 2;
                    relateVideoListLiveData.setValue(new LoadResultCallback<>(code));
                    hotVideoListLiveData.setValue(new LoadResultCallback<>(code));
                    recVideoDataLiveData.setValue(new LoadResultCallback<>(code));
                }));
    }

    public void updateWebStartTime() {
        // The start mark for handleWebTime and for reportLoad's duration.
        webStartTime = System.currentTimeMillis();
    }

    public void updateReadStartTime() {
        // Opens a read span that handleReadTime closes.
        readStartTime = System.currentTimeMillis();
    }

    /** How long the article took to load (or fail). */
    public void handleWebTime() {
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_web_time")
                .addParams("newsId", getNewsId())
                .addParams("time", System.currentTimeMillis() - webStartTime)
                .build());
    }

    /** How long the reader has been on the article since it was last shown. */
    public void handleReadTime() {
        // Nothing is sent without an open span. The reset to 0 afterwards means each span is
        // reported once, and a second call without a new updateReadStartTime sends nothing.
        if (readStartTime <= 0) {
            return;
        }
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_read_time")
                .addParams("newsId", getNewsId())
                .addParams("time", System.currentTimeMillis() - readStartTime)
                .build());
        readStartTime = 0;
    }

    public void handleReadPercent(float percent) {
        // Rounded to the nearest whole number: 42.5f gives 43, and 42.4f gives 42.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("detail_read_percent")
                .addParams("newsId", getNewsId())
                .addParams("percent", Math.round(percent))
                .build());
    }

    /**
     * Tells the server once how the article page loaded: from the cache or not (load mode 4 is
     * the offline HTML), how long it took and whether it failed, with the WebView's error code.
     */
    public void reportLoad(int loadMode, int errorCode) {
        // loadReported is set before the request, so a failed send is not retried, and later calls
        // send nothing.
        if (loadReported || TextUtils.isEmpty(getNewsId())) {
            return;
        }
        loadReported = true;
        // The cache flag is 1 only for NewsDetailWebViewWrapper.LOAD_HTML, and the success flag is
        // 1 only when errorCode is 0. For example, LOAD_HTML with errorCode 0 after 800 ms sends
        // 1, 800, 1, 0.
        disposables.add(remote().reportWebLoad(null, null, getNewsId(), loadMode == NewsDetailWebViewWrapper.LOAD_HTML ? 1 : 0,
                        System.currentTimeMillis() - webStartTime, errorCode == 0 ? 1 : 0, errorCode)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    @Override
    protected void onCleared() {
        // Disposing first stops any pending answer from posting into LiveData once the model is
        // cleared.
        disposables.dispose();
        super.onCleared();
    }
}

/*
 * Shows one news article as a WebView stacked above a RecyclerView inside a nested scrolling
 * container. The RecyclerView holds native ads, recommended videos, related news and a comment
 * footer. onViewCreated borrows a pooled WebView wrapper from WebViewCacheManager, attaches it,
 * then runs initView, loadAllData and start in that order. ViewModel LiveData results are inserted
 * into the adapter next to tagged marker entries, so they land in a fixed order whichever request
 * finishes first. Reading time, read percent and user actions accumulate in behaviorHub; on pages
 * opened from a push they can post one recommendation-refresh event.
 */
package com.dallatia.eagleee.modules.detail.news.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.network.params.RelatedNewsRequestParams;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.base.view.emptyview.EmptyView;
import com.dallatia.eagleee.base.view.emptyview.IEmptyView;
import com.dallatia.eagleee.base.widget.ShimmerLayout;
import com.dallatia.eagleee.base.widget.customDialog.CustomDialogV2;
import com.dallatia.eagleee.base.widget.customDialog.NotifyPermissionFollowDialog;
import com.dallatia.eagleee.bisns.helper.AdDataInsertHelper;
import com.dallatia.eagleee.bisns.helper.BisnsHelper;
import com.dallatia.eagleee.bisns.main.base.BaseSlotFeedFragment;
import com.dallatia.eagleee.bisns.main.providers.events.DividerViewRefreshEvent;
import com.dallatia.eagleee.bisns.push.PushHelper;
import com.dallatia.eagleee.bisns.stats.AppStatsUtils;
import com.dallatia.eagleee.bisns.stats.detail.NewsDetailStatsUtils;
import com.dallatia.eagleee.bisns.stats.follow.FollowReportParams;
import com.dallatia.eagleee.bisns.stats.video.RecVideoStatsUtils;
import com.dallatia.eagleee.bisns.tools.RxTools;
import com.dallatia.eagleee.component.notify.permission.NotifyPermissionManager;
import com.dallatia.eagleee.databinding.NewsDetailFragmentV2Binding;
import com.dallatia.eagleee.entity.ConsumingBehaviorHub;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.feed.FeedGroup;
import com.dallatia.eagleee.entity.news.ImgEntity;
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.global.sync.metric.GMetric;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.business.ad.cmn.AppStartTimeBannerShowEvent;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.dallatia.eagleee.modules.business.ad.helper.BannerAdHelper;
import com.dallatia.eagleee.modules.business.ad.helper.InsertAdHelper;
import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.cmt.CommentFragment;
import com.dallatia.eagleee.modules.comment.cmt.CommentListener;
import com.dallatia.eagleee.modules.comment.input.CommentDialog;
import com.dallatia.eagleee.modules.comment.reply.NewsDetailCmtReplyFragment;
import com.dallatia.eagleee.modules.detail.activity.AudioDetailActivity;
import com.dallatia.eagleee.modules.detail.bean.constant.DetailConstants;
import com.dallatia.eagleee.modules.detail.news.FragmentHostListener;
import com.dallatia.eagleee.modules.detail.news.NewsDetailActivity;
import com.dallatia.eagleee.modules.detail.news.OffsetLinearLayoutManager;
import com.dallatia.eagleee.modules.detail.news.progressrecord.callback.ProgressCallback;
import com.dallatia.eagleee.modules.detail.news.progressrecord.util.NewsProgressRecordManager;
import com.dallatia.eagleee.modules.detail.news.util.NewsDetailUtil;
import com.dallatia.eagleee.modules.detail.news.webcache.WebViewCacheManager;
import com.dallatia.eagleee.modules.detail.news.webcache.entity.LoadResult;
import com.dallatia.eagleee.modules.detail.news.webcache.wrap.NewsDetailWebViewWrapper;
import com.dallatia.eagleee.modules.detail.news.widget.LikeFrameLayout;
import com.dallatia.eagleee.modules.detail.news.widget.nest.NestedScrollingWebView;
import com.dallatia.eagleee.modules.detail.text.offlinereading.webview.HtmlHelper;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.recommend.FollowRecommendDialogFragment;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.global.js.NewsDetailJsListener;
import com.dallatia.eagleee.modules.global.js.capture.callback.CaptureCallback;
import com.dallatia.eagleee.modules.global.model.JumpWithUri;
import com.dallatia.eagleee.modules.home.cmn.TriggerRequestRecDataEvent;
import com.dallatia.eagleee.modules.home.home.global.NewsListUtils;
import com.dallatia.eagleee.modules.memorycache.MemoryCache;
import com.dallatia.eagleee.modules.newsfeed.bean.ActionChange;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedBean;
import com.dallatia.eagleee.modules.share.ShareManager;
import com.dallatia.eagleee.modules.share.dialog.NewsDetailShareDialogFragment;
import com.dallatia.eagleee.modules.share.dialog.ShareImageDialogFragment;
import com.dallatia.eagleee.modules.share.dialog.ShareImageLoadingDialog;
import com.dallatia.eagleee.modules.share.dialog.ShareListener;
import com.dallatia.eagleee.modules.share.dialog.ShareMoreDialogFragment;
import com.dallatia.eagleee.modules.share.listener.PlatformShareActionListener;
import com.dallatia.eagleee.modules.share.platform.BasePlatform;
import com.dallatia.eagleee.modules.share.platform.FacebookPlatform;
import com.dallatia.eagleee.modules.share.platform.WhatsAppPlatform;
import com.dallatia.eagleee.modules.stats.NewStatsManager;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.dallatia.eagleee.modules.stats.StatsUtil;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;
import com.dallatia.eagleee.modules.viralvideo.utils.MeowNumberUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.bus.EventCenter;
import com.velvirio.core.util.ActivityUtil;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.kernel.model.BaseAuthorInfo;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transbyte.stats.common.ReportEventData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the adapter's "view more" callback through NewsDetailFeedListener. Most fields are
 * public and mutated directly by listeners and helper classes, so their flags act as shared state
 * between the web load, the adapter and the comment fragment.
 */
public class NewsDetailFragmentV2 extends BaseSlotFeedFragment<NewsDetailFragmentV2Binding, SubNewsDetailViewModel>
        implements NewsDetailAdapterV2.NewsDetailFeedListener {
    public static final String TAG = "NewsDetailFragmentV2";
    public static final String TAG_BACK_IN = "TAG_BACK_IN";
    /**
     * Compared with the timer's elapsed seconds in onReadTime. The comment guide needs both this
     * threshold and the read-percent threshold below, and whichever of the two is reached second
     * is the one that calls showCmtGuide.
     */
    public static final int TRIGGER_CMT_GUIDE_SHOW_TIME = 30;//触发 评论引导 展示的 最低阅读时间
    public static final int TRIGGER_CMT_GUIDE_SHOW_READ_PERCENT = 50;//触发 评论引导 展示的 最低阅读百分比
    public static final int REQUEST_CODE_COMMENT = 1001;
    /**
     * Must be set before the view is created: onViewCreated finishes the activity when it is null,
     * and many later methods dereference it without a check.
     */
    public NewsFeedBean newsFeedBean;
    /**
     * Rebuilt by createCommentDialog only when the child fragment manager holds no fragment tagged
     * "CommentDialog", so a dialog restored by the framework is reused instead of duplicated.
     */
    public CommentDialog commentDialog;

    protected OffsetLinearLayoutManager mLayoutManager;
    /**
     * Taken from WebViewCacheManager in onViewCreated and handed back to it in onDestroy; the
     * manager's backend URL for this wrapper is the key used to filter shared load results.
     */
    public NewsDetailWebViewWrapper webWrapper;
    public ShimmerLayout shimmerLayout;
    public EmptyView emptyView;
    /**
     * Inflated once on first use, then added to and removed from the root ConstraintLayout;
     * isInstantViewAdded records whether it is currently attached so it is never added twice.
     */
    public LinearLayout instantView;

    public boolean isInstantMode;//是否在原文模式

    public CommentFragment commentFragment;//底部评论
    public NewsDetailJsListener jsListener;
    /**
     * Set in onAttach only when the activity implements FragmentHostListener and cleared in
     * onDetach; insertBackAd reads it to tell whether the page was opened from a notification.
     */
    public FragmentHostListener hostListener;

    public NewsDetailActivity.TitleBarActionCallback titleBarCallback;
    /**
     * Name of the page-side JavaScript function that receives follow status; it is fetched again
     * from WebViewCacheManager before each use, and an empty name means nothing is sent.
     */
    public String authorStatusMethod;
    /**
     * Read from the fragment arguments. A non-empty value makes related news scroll to the bottom
     * instead of to their top, and makes scrollToCmtIfNeeded ask the container to scroll to
     * comments.
     */
    public String commentId;
    /**
     * Read from the arguments. When it is non-empty and not "0", closing a reply dialog triggers a
     * single scroll to the comment list, guarded by shouldScrollToCmt.
     */
    public String comment;
    /**
     * Only the value "push_to_main" lets trackTrigger post its recommendation-refresh event; for
     * any other value, scenes still set their behaviorHub flags but no event is sent.
     */
    public String jumpFrom;
    public boolean isCommentInputShown;
    /**
     * Full related list from the last successful response. onFeedList shows only the first
     * show_num items; onViewMoreClick appends the remaining items from this same list.
     */
    public List<FeedEntity> relatedNewsList;
    public String relatedNewsTitle;
    public NewsDetailShareDialogFragment shareDialog;
    public boolean isPushTriggered;//当前群发push触发消耗 只会统计或者触发一次
    public boolean isReadTimeReached;//是否已经达到 阅读时长 触发的最小指标
    public boolean isReadPercentReached;//是否已经达到 阅读百分比 触发的最小指标
    /**
     * Collects read time, rounded read percent and click flags for this page. It is passed along
     * with the push trigger event and cleared in onDestroyView.
     */
    public final ConsumingBehaviorHub behaviorHub = new ConsumingBehaviorHub();

    public Disposable disposable;
    public ValueAnimator guideAnimator;
    /**
     * Emptied at the start of onViewCreated.
     */
    public List<FeedEntity> pendingFeedList = new ArrayList<>();
    public boolean isDetailAdShown;
    public boolean isSlotImpPending;
    public boolean isCmtGuideShown;//底部评论引导是否展示了
    public boolean isScrollIdle;//滚动状态是否为静止状态
    /**
     * Keeps showLoading from restarting the shimmer and hiding the empty view again while loading
     * is already shown; reset by hideLoadingShowEmpty.
     */
    public boolean isLoadingShown = false;
    public boolean isInstantViewAdded = false;
    /**
     * Set by whichever of LOADED or LOAD_ERROR arrives first for this wrapper's URL, so web
     * timing, the stats post and the follow-recommend progress timer run at most once per
     * fragment.
     */
    public boolean isLoadSuccess = false; //webview 是否加载成功 无论成功 失败
    public boolean shouldScrollToCmt = true; //是否应该滚动当前评论 只一次

    public static void onDislikeClicked() {
    }

    /**
     * Used as the success callback of the "more" dialog's share listener, so the ViewModel records
     * the share.
     */
    private void handleShareSuccess() {
        mViewModel.handleShareSuccess();
    }

    /**
     * Binds the comment fragment into the footer once the footer's cmt_container view can be found
     * inside the RecyclerView. If the container is not laid out yet, a one-second interval on the
     * main thread hands control to CommentContainerObserver together with the footer. Returns
     * early when the activity is gone or the binding or adapter is null, so a late post after
     * teardown does nothing.
     */
    private void waitForCommentContainer(View footerView) {
        if (!Check.isActivityAlive(getActivity())) {
            return;
        }
        if (mBinding == null || mAdapter == null) {
            return;
        }
        View commentContainer = mBinding.recyclerView.findViewById(R.id.cmt_container);
        if (commentContainer == null) {
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(VelvirioSchedulers.mainThread())
                    .subscribe(new CommentContainerObserver(this, footerView));
        } else {
            bindCommentFragment(footerView);
        }
    }

    /**
     * Appends a divider tagged "detail_divider_title_comment" and then the comment footer. That
     * tag is the anchor onFeedList searches for, so related news always go above the comments. The
     * footer is inflated against the RecyclerView only to get the right layout params; the adapter
     * attaches it. waitForCommentContainer is posted instead of called directly so that it runs
     * after the adapter has had a chance to attach the footer.
     */
    private void addCommentFooter() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FeedEntity feedEntity = new FeedEntity();
        feedEntity.itemType = NewsDetailAdapterV2.ITEM_TYPE_DIVIDER;
        feedEntity.slotTag = "detail_divider_title_comment";
        mAdapter.addData(feedEntity);
        View footer = LayoutInflater.from(context).inflate(R.layout.news_detail_rv_footer, mBinding.recyclerView, false);
        mAdapter.addFooterView(footer);
        ViewTreeObserver viewTreeObserver = footer.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutOnceListener(this, footer));
        footer.addOnAttachStateChangeListener(new CommentAttachListener(this));
        mHandler.post(() -> waitForCommentContainer(footer));
    }

    /**
     * Called on each timer tick. REACH_MIN_READ_TIME is sent on every tick at or past the push
     * threshold, and trackTrigger's isPushTriggered flag keeps the event to one. Example: at 30 s
     * with read percent already at 55, isReadTimeReached turns true and the guide shows; at 30 s
     * with 40 percent, only the flag is set and onNewsReadPercent shows the guide later.
     */
    private void onReadTime(int timeSec) {
        behaviorHub.readTime = timeSec;
        if (timeSec >= PushHelper.getMinReadingTime()) {
            trackTrigger(TriggerScenes.REACH_MIN_READ_TIME);
        }
        if (timeSec < TRIGGER_CMT_GUIDE_SHOW_TIME) {
            return;
        }
        isReadTimeReached = true;
        if (isCmtGuideShown) {
            return;
        }
        if (isReadPercentReached) {
            showCmtGuide();
        }
    }

    /**
     * Applies the ViewModel's action result to the bottom bar, the title bar and the web page,
     * switching on operate codes 1, 6 and 10 and their mRet values; other codes are ignored.
     */
    private void onActionChange(ActionChange actionChange) {
        ImageView ivCollect = mBinding.llNewsDetailBottom.ivCollect;
        switch (actionChange.mOperate) {
            case 1:
                if (actionChange.mRet == 0) {
                    // Like state and counts come from the shared SyncMetric entry for this news
                    // id, not from the BaseNewsInfo fields, so other screens that update that
                    // entry stay in step with this one.
                    GMetric gMetric = SyncMetric.getInstance().getGMetric(mViewModel.getBaseNewsInfo().newsId);
                    ivCollect.setSelected(mViewModel.getBaseNewsInfo().isNewsCollect);
                    mBinding.llNewsDetailBottom.flLike.setLikeStatus(gMetric.isLike());
                    updateLikeNum();
                    updateCommentNum(gMetric);
                    authorStatusMethod = WebViewCacheManager.getInstance().getJsAuthorStatusMethod();
                    if (!TextUtils.isEmpty(authorStatusMethod)) {
                        boolean authorStatus = mViewModel.getBaseNewsInfo().authorInfo.isFollow();
                        // The boolean concatenates as true or false, giving a JSON object such as
                        // {"authorStatus":true} for the page script.
                        String jsonString = "{\"authorStatus\":" + authorStatus + "}";
                        webWrapper.doJavaScriptMethod(authorStatusMethod, jsonString);
                    }
                    // An existing hashtag row is removed from position 0 first, so a repeated
                    // result replaces the row instead of stacking a second one at the top.
                    if (Check.hasData(mViewModel.getBaseNewsInfo().hashTagInfoList)) {
                        List<FeedEntity> adapterList = mAdapter.getData();
                        if (Check.hasData(adapterList)) {
                            FeedEntity topEntity = adapterList.get(0);
                            if (topEntity.itemType == NewsDetailAdapterV2.ITEM_TYPE_HASHTAGS) {
                                mAdapter.remove(topEntity);
                            }
                        }
                        FeedEntity feedEntity = new FeedEntity();
                        feedEntity.itemType = NewsDetailAdapterV2.ITEM_TYPE_HASHTAGS;
                        feedEntity.setDataList(mViewModel.getBaseNewsInfo().hashTagInfoList);
                        mAdapter.addData(0, feedEntity);
                    }
                }
                break;
            case 6:
                // On success the icon follows the stored collect flag: newly collected shows the
                // favourite reminder flow, uncollected shows a toast.
                if (actionChange.mRet == 0) {
                    ivCollect.setSelected(mViewModel.getBaseNewsInfo().isNewsCollect);
                    if (mViewModel.getBaseNewsInfo().isNewsCollect) {
                        showFavoriteReminder();
                    } else {
                        Toast.makeText(getContext(), R.string.un_favourite_success, Toast.LENGTH_SHORT).show();
                    }
                } else if (actionChange.mRet == -1) {
                    // On failure the optimistic flag is flipped back, except for the repeat error
                    // code, where the server state already matches the local flag.
                    if (actionChange.errCode != DetailConstants.FAVORITE_REPEAT_ERROR_CODE) {
                        //更新状态取反
                        mViewModel.getBaseNewsInfo().isNewsCollect = !mViewModel.getBaseNewsInfo().isNewsCollect;
                    }
                    ivCollect.setSelected(mViewModel.getBaseNewsInfo().isNewsCollect);
                    // The no-network toast appears only for a logged-in user, and never for the
                    // repeat error code.
                    if (!TextUtils.isEmpty(AccountModule.provideAccountRepository().getAuthorization())) {
                        if (actionChange.errCode != DetailConstants.FAVORITE_REPEAT_ERROR_CODE) {
                            Toast.makeText(getContext(), R.string.no_netWork, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 10:
                // mRet 1 shows the title bar follow spinner; any other result shows the final
                // follow state and also pushes it to the page script when a JS method name is
                // available.
                if (actionChange.mRet == 1) {
                    if (titleBarCallback != null) {
                        titleBarCallback.showFollowLoading();
                    }
                } else {
                    boolean authorStatus = mViewModel.getBaseNewsInfo().authorInfo.isFollow();
                    if (titleBarCallback != null) {
                        titleBarCallback.showFollowState(authorStatus);
                    }
                    authorStatusMethod = WebViewCacheManager.getInstance().getJsAuthorStatusMethod();
                    if (!TextUtils.isEmpty(authorStatusMethod)) {
                        String jsonString = "{\"authorStatus\":" + authorStatus + "}";
                        webWrapper.doJavaScriptMethod(authorStatusMethod, jsonString);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps result codes 1, 2 and 3 to the "success", "failed" and "network_error" labels of the
     * related_video list stat; any other code is not reported.
     */
    private void onRelateVideoResult(LoadResultCallback callback) {
        switch (callback.getResultCode()) {
            case 1:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "related_video", "success", mFragmentSourceBean);
                break;
            case 2:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "related_video", "failed", mFragmentSourceBean);
                break;
            case 3:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "related_video", "network_error", mFragmentSourceBean);
                break;
        }
    }

    /**
     * Same mapping as onRelateVideoResult, reported under the hot_video label.
     */
    private void onHotVideoResult(LoadResultCallback callback) {
        switch (callback.getResultCode()) {
            case 1:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "hot_video", "success", mFragmentSourceBean);
                break;
            case 2:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "hot_video", "failed", mFragmentSourceBean);
                break;
            case 3:
                RecVideoStatsUtils.onListResponse(getCurrentPageSource(), "hot_video", "network_error", mFragmentSourceBean);
                break;
        }
    }

    private void scrollToCmtTop() {
        mBinding.nestedGroupView.scrollToChildRvTopIfNeed();
    }

    //处理插入视频 数据相关
    private void onRecVideoData(LoadResultCallback callback) {
        if (callback.getResultCode() == 1) {
            List list = (List) callback.getData();
            if (Check.hasData(list)) {
                FeedEntity feedEntity = new FeedEntity();
                feedEntity.itemType = NewsDetailAdapterV2.ITEM_TYPE_REC_VIDEOS;
                feedEntity.setDataList(list);
                insertFeedEntity(feedEntity);
                removeRelatedDivider();
                mHandler.post(() -> scrollToCmtTop());
                mHandler.post(() -> toNotifySlotImpValid());
            }
        }
    }

    private void scrollToRelatedTop() {
        mBinding.nestedGroupView.scrollToChildRvTopIfNeed();
    }

    /**
     * Builds the related news block. Code 1 with an empty list is still reported as success but
     * inserts nothing. For a non-empty list the block is: an optional divider, a group title, the
     * first showNum items and a "more" entry when items are left over.
     */
    private void onFeedList(LoadResultCallback callback) {
        switch (callback.getResultCode()) {
            case 1:
                relatedNewsList = (List<FeedEntity>) callback.getData();
                if (Check.noData(relatedNewsList)) {
                    AppStatsUtils.onListResponse(getCurrentPageSource(), "success", mFragmentSourceBean);
                    return;
                }
                relatedNewsTitle = "";
                JSONObject extras = callback.getExtras();
                // show_num defaults to 4. A missing key, zero or a negative value from the extras
                // keeps 4, and a failed read keeps the value held at that moment.
                int showNum = 4;

                if (extras != null) {
                    try {
                        showNum = extras.getIntValue("show_num");
                        if (showNum <= 0) {
                            showNum = 4;
                        }
                    } catch (Exception e) {

                    }
                    relatedNewsTitle = extras.getString("title");
                }
                // Example with 10 items and show_num 4: the block is divider (only when no video
                // row exists), title, items 1 to 4 with item 4 showing its divider, then a "more"
                // entry. With exactly 4 items the "more" entry is left out because count never
                // exceeds showNum.
                List<FeedEntity> fakeList = new ArrayList<>();
                if (!hasRecVideoEntity()) {
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.itemType = NewsDetailAdapterV2.ITEM_TYPE_DIVIDER;
                    feedEntity.slotTag = "detail_divider_title_related_news";
                    fakeList.add(feedEntity);
                }
                FeedEntity feedEntity = new FeedEntity();
                FeedGroup feedGroup = new FeedGroup();
                feedGroup.title = relatedNewsTitle;
                feedEntity.feedGroup = feedGroup;
                feedEntity.itemType = NewsDetailAdapterV2.ITEM_TYPE_GROUP_TITLE;
                fakeList.add(feedEntity);
                int count = 0;
                for (FeedEntity entity : relatedNewsList) {
                    count++;
                    if (count <= showNum) {
                        fakeList.add(entity);
                    }
                }
                // The last element here is the last related item shown, since showNum is at least
                // 1 and the list is non-empty; onViewMoreClick later moves this divider to the end
                // of the full list.
                fakeList.get(fakeList.size() - 1).isShowDivider = true;
                if (count > showNum) {
                    FeedEntity moreFeed = new FeedEntity();
                    moreFeed.itemType = NewsDetailAdapterV2.ITEM_TYPE_MORE;
                    fakeList.add(moreFeed);
                }
                // The block goes directly before the comment divider so the comments stay last. If
                // that divider is not in the adapter yet, the block is appended at the end.
                List<FeedEntity> list = mAdapter.getData();
                boolean isSuccess = false;
                if (Check.hasData(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        FeedEntity temp = list.get(i);
                        if (TextUtils.equals(temp.slotTag, "detail_divider_title_comment")) {
                            mAdapter.addData(i, fakeList);
                            isSuccess = true;
                            break;
                        }
                    }
                }
                if (!isSuccess) {
                    mAdapter.addData(fakeList);
                }
                // When the page was opened for a specific comment, the container jumps to the
                // bottom of the list; otherwise it scrolls to the top of the related block after
                // the insertion is laid out.
                if (!TextUtils.isEmpty(commentId)) {
                    mBinding.nestedGroupView.scrollToChildRvBottom(false, false);
                } else {
                    mHandler.post(() -> scrollToRelatedTop());
                }
                AppStatsUtils.onListResponse(getCurrentPageSource(), "success", mFragmentSourceBean);
                break;
            case 2:
                AppStatsUtils.onListResponse(getCurrentPageSource(), "failed", mFragmentSourceBean);
                break;
            case 3:
                AppStatsUtils.onListResponse(getCurrentPageSource(), "network_error", mFragmentSourceBean);
                break;
        }
    }

    /**
     * Only in-page links whose URI contains the author-center path count as a CLICK_PGC trigger;
     * other inner jumps are ignored here.
     */
    private void onInnerJump(Uri uri) {
        if (uri == null) {
            return;
        }
        String uriString = uri.toString();
        if (uriString.contains(getString(R.string.path_author_center))) {
            trackTrigger(TriggerScenes.CLICK_PGC);
        }
    }

    private void hideCmtGuide() {
        if (mBinding != null) {
            mBinding.cmtGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests recommended videos for the current news id with the fragment's source bean and tps.
     * One request is logged as a refresh under both the related_video and hot_video list stats.
     * Does nothing before the ViewModel or the news bean exist.
     */
    public final void loadRecVideoData() {
        if (mViewModel == null) {
            return;
        }
        if (newsFeedBean == null) {
            return;
        }
        RelatedNewsRequestParams requestParams = new RelatedNewsRequestParams();
        requestParams.setNewsId(newsFeedBean.news().newsId);

        CommonParams commonParams = new CommonParams.Builder()
                .setSourceBean(mFragmentSourceBean)
                .build();
        requestParams.setCommonParams(commonParams);
        requestParams.setTps(tps);
        mViewModel.loadRecVideoData(requestParams);
        RecVideoStatsUtils.onListRequest(getCurrentPageSource(), "related_video", "refresh", mFragmentSourceBean);
        RecVideoStatsUtils.onListRequest(getCurrentPageSource(), "hot_video", "refresh", mFragmentSourceBean);
    }

    /**
     * Requests up to 10 related news items for the current article; onFeedList decides how many of
     * them are shown at first.
     */
    public final void loadRelatedNews() {
        if (mViewModel == null) {
            return;
        }
        if (newsFeedBean == null) {
            return;
        }
        RelatedNewsRequestParams requestParams = new RelatedNewsRequestParams();
        requestParams.setPageSize(10);
        requestParams.setNewsId(newsFeedBean.news().newsId);

        CommonParams commonParams = new CommonParams.Builder()
                .setSourceBean(mFragmentSourceBean)
                .build();
        requestParams.setCommonParams(commonParams);
        requestParams.setTps(tps);
        mViewModel.loadRelatedNews(requestParams);
        AppStatsUtils.onListRequest("graphic_detail_related_news", "refresh", mFragmentSourceBean);
    }

    /**
     * Thin pass-through so both loadUrl paths share one place that calls the wrapper with a load
     * type, URL and inline content.
     */
    public final void loadWebUrl(NewsDetailWebViewWrapper webViewWrapper, int loadType, String url, String urlContent) {
        webViewWrapper.loadUrl(loadType, url, urlContent);
    }

    /**
     * Loads the article in the pooled WebView, creates the JS bridge listener, subscribes to the
     * shared load-result LiveData and binds URL and listener to WebViewCacheManager. For from 7
     * the page is built offline from newsContent. Otherwise the detail address is loaded only when
     * it differs from what the wrapper already holds, so a preloaded page is not reloaded. The
     * empty view's retry calls this again through start.
     */
    public final void loadWebPage() {
        if (mViewModel.getLastParameter().from == 7) {
            if (!TextUtils.isEmpty(mViewModel.getBaseNewsInfo().newsContent)) {
                String json = mViewModel.getBaseNewsInfo().newsContent;
                // Renames publishTime keys to publishAt before the JSON is turned into HTML, with
                // text direction taken from the activity's RTL setting.
                json = json.replace("publishTime", "publishAt");
                String html = HtmlHelper.getInstance(AppModule.provideAppContext())
                        .getCorrectHtmlString(json, DeviceUtil.isRtl(getActivity()));
                WebViewCacheManager.getInstance().loadOffline(webWrapper, mViewModel.getBaseNewsInfo(), html);
            }
        } else {
            String url = WebViewCacheManager.getInstance().genLoadUrl(mViewModel.getBaseNewsInfo().newsDetailInfo.address);
            if (url != null && !url.equals(WebViewCacheManager.getInstance().getBackendLoadUrl(webWrapper))) {
                WebViewCacheManager.getInstance().load(webWrapper, mViewModel.getBaseNewsInfo());
            }
            String bindUrl = WebViewCacheManager.getInstance().getBackendLoadUrl(webWrapper);
            // The shimmer is shown only when the cache manager reports that the bound URL still
            // needs a loading state, so a page already loaded in the pooled WebView appears
            // without it.
            if (WebViewCacheManager.getInstance().needShowLoading(bindUrl)) {
                showLoading();
            }
        }
        //js监听
        jsListener = new NewsDetailJsListener() {
            @Override
            public void allNewsReady(boolean result) {
                // The page's preload result is posted to the fragment handler so the share dialog
                // is touched on the main thread.
                if (mHandler != null) {
                    mHandler.post(() -> notifyPreloadResult(result));
                }
            }

            @Override
            public void preLoadFinished(String method) {
            }

            // Follow requests go straight to the ViewModel with isFollowed set to 1. Unfollow
            // first shows a confirmation dialog and sets 0 only when the user confirms. The second
            // handleFollow argument is true when the author clicked in the page is the article's
            // own author. Without network only a toast is shown.
            @Override
            public void changeAuthorStatus(boolean shouldFollow, BaseAuthorInfo authorInfo, String method) {
                if (NetworkUtil.isNetworkAvailable()) {
                    if (shouldFollow) {
                        authorInfo.isFollowed = 1;
                        mViewModel.handleFollow(authorInfo, TextUtils.equals(mViewModel.getBaseNewsInfo().authorInfo.authorId,
                                authorInfo.authorId), null, buildFollowReportParams(getCurrentPageSource() + "_btn"));
                        trackTrigger(TriggerScenes.CLICK_FOLLOW);
                    } else {
                        try {
                            if (getActivity() != null) {
                                String followMsg = getActivity().getResources()
                                        .getString(R.string.follow_dialog_dec, authorInfo.authorName);
                                new CustomDialogV2.Builder()
                                        .message(followMsg)
                                        .negative(getActivity().getString(R.string.cancel), null)
                                        .positive(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                authorInfo.isFollowed = 0;
                                                mViewModel.handleFollow(authorInfo, TextUtils.equals(mViewModel.getBaseNewsInfo().authorInfo.authorId,
                                                        authorInfo.authorId), null, buildFollowReportParams(getCurrentPageSource() + "_btn"));
                                            }
                                        })
                                        .show(getActivity().getSupportFragmentManager());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_netWork), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getAuthorStatus(NewsDetailWebViewWrapper wrap, String method) {
            }

            // Answers the page by calling back the JavaScript function it named, passing the
            // author's gender as JSON; nothing is sent when author info is missing.
            @Override
            public void getAuthorGender(String method) {
                if (mViewModel != null
                        && mViewModel.getBaseNewsInfo() != null
                        && mViewModel.getBaseNewsInfo().authorInfo != null) {
                    JSONObject json = new JSONObject();
                    json.put("authorGender", mViewModel.getBaseNewsInfo().authorInfo.gender);
                    webWrapper.doJavaScriptMethod(method, json.toJSONString());
                }
            }

            // Calls the named JavaScript function with protocolVersion 1 and the article author's
            // id, name, gender and the two levels; no callback happens when author info is
            // missing.
            @Override
            public void getAuthorInfo(String method) {
                if (mViewModel != null
                        && mViewModel.getBaseNewsInfo() != null
                        && mViewModel.getBaseNewsInfo().authorInfo != null) {
                    JSONObject json = new JSONObject();
                    json.put("protocolVersion", 1);
                    json.put("authorId", mViewModel.getBaseNewsInfo().authorInfo.authorId);
                    json.put("authorName", mViewModel.getBaseNewsInfo().authorInfo.authorName);
                    json.put("authorGender", mViewModel.getBaseNewsInfo().authorInfo.gender);
                    json.put("authorCreateLevel", mViewModel.getBaseNewsInfo().authorInfo.createLevel);
                    json.put("authorCommunityLevel", mViewModel.getBaseNewsInfo().authorInfo.communityLevel);
                    webWrapper.doJavaScriptMethod(method, json.toJSONString());
                }
            }

            // Applies the change only when hosted by a live NewsDetailActivity, and runs it
            // through runOnUiThread because bridge callbacks may arrive off the main thread.
            @Override
            public void changeTitlebarVisible(boolean isShow) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof NewsDetailActivity) {
                    if (Check.isActivityAlive(activity)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isShow) {
                                    ((NewsDetailActivity) activity).showTitleBarAuthInfo();
                                } else {
                                    ((NewsDetailActivity) activity).hideTitleBarAuthInfo();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void scrollChangeState(int scrollState) {
            }

            @Override
            public void skipToChatDetailPage() {
                openAuthorChat();
            }

            @Override
            public void showFollowMore(String location) {
                showFollowRecommend(location);
            }

            // Gives the page the tracking JSON built from the ViewModel's stats parameter and this
            // fragment's source bean, or null before those exist.
            @Override
            public JSONObject getNewsStatsParameter() {
                if (mViewModel != null && mViewModel.getStatsParameter() != null) {
                    return mViewModel.getStatsParameter().buildRecTrackJson(mFragmentSourceBean);
                }
                return null;
            }
        };
        //加载监听
        WebViewCacheManager.getInstance().getLoadResultLiveData().observe(getViewLifecycleOwner(), new Observer<LoadResult>() {
            private void reportLoadedStats() {
                if (mViewModel != null) {
                    StatsUtil.detailLoadDataResultEvent(mViewModel.getNewsId(), "");
                }
            }

            private void reportErrorStats() {
                if (mViewModel != null) {
                    StatsUtil.detailLoadDataResultEvent(mViewModel.getNewsId(), "");
                }
            }

            @Override
            public void onChanged(LoadResult loadResult) {
                if (loadResult == null) {
                    return;
                }
                if (!loadResult.url.equalsIgnoreCase(WebViewCacheManager.getInstance().getBackendLoadUrl(webWrapper))) {
                    return;
                }
                switch (loadResult.loadStatus) {
                    // An error still hides the shimmer and shows the empty view on every delivery,
                    // but timing and stats run only if no earlier result was recorded.
                    case LOAD_ERROR:
                        hideLoadingShowEmpty(true);
                        if (!isLoadSuccess) {
                            isLoadSuccess = true;
                            mViewModel.handleWebTime();
                            mBinding.recyclerView.post(this::reportErrorStats);
                        }
                        break;
                    case LOADED:
                        hideLoadingShowEmpty(false);
                        if (!isLoadSuccess) {
                            // On the first successful load a progress timer starts for this
                            // article and author. When it is satisfied and the author is not
                            // followed, both the title bar and the page show the follow
                            // recommendation; if the author is already followed, the stored uid
                            // record is cleared instead.
                            NewsProgressRecordManager.getInstance().startProgressTimer(mViewModel.getNewsId(), mViewModel.getBaseNewsInfo().authorInfo.authorId,
                                    10L, new ProgressCallback() {
                                        @Override
                                        public void satisfyProgress(String newsId, String uid) {
                                            if (mViewModel != null
                                                    && mViewModel.getBaseNewsInfo() != null
                                                    && mViewModel.getBaseNewsInfo().authorInfo != null
                                                    && !mViewModel.getBaseNewsInfo().authorInfo.isFollow()) {
                                                if (titleBarCallback != null) {
                                                    titleBarCallback.showRecommendFollow();
                                                }
                                                if (webWrapper != null) {
                                                    webWrapper.showRecommendFollowAnim();
                                                }
                                            } else {
                                                NewsProgressRecordManager.getInstance().cleanUidRecord(uid);
                                            }
                                        }

                                        @Override
                                        public void unSatisfyProgress(String newsId, String uid) {

                                        }
                                    });
                            isLoadSuccess = true;
                            mViewModel.handleWebTime();
                            mBinding.recyclerView.post(this::reportLoadedStats);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Tells the manager which URL this screen is showing and routes JS bridge calls to this
        // fragment's listener; onResume binds the listener again because another page may have
        // replaced it.
        WebViewCacheManager.getInstance().bindUrl(WebViewCacheManager.getInstance().getBackendLoadUrl(webWrapper));
        WebViewCacheManager.getInstance().bindDetailJsListener(jsListener);
    }

    /**
     * Writes the new count into the shared SyncMetric entry before refreshing the label, so other
     * views that read the same news id see the updated reply count.
     */
    public final void updateReplyCount(int count) {
        if (mViewModel == null || mViewModel.getBaseNewsInfo() == null) {
            return;
        }
        GMetric gMetric = SyncMetric.getInstance().getGMetric(mViewModel.getNewsId());
        gMetric.reply = count;
        SyncMetric.getInstance().setGMetric(gMetric);
        updateCommentNum(gMetric);
    }

    public final void updateShareNum(int shareNum) {
        if (mViewModel == null || mViewModel.getBaseNewsInfo() == null) {
            return;
        }
        // A count of zero or below clears the label and makes it INVISIBLE, which keeps its layout
        // space. Positive counts are formatted by MeowNumberUtils.formatNumber before display.
        if (shareNum > 0) {
            String strShareNum = MeowNumberUtils.formatNumber(shareNum);
            mBinding.tvShareNum.setText(strShareNum);
            mBinding.tvShareNum.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvShareNum.setText("");
            mBinding.tvShareNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only NewsDetailActivity and AudioDetailActivity hosts react. showLoading passes true, and
     * hideLoadingShowEmpty passes false when it shows the empty view.
     */
    public final void setTitleErrorVisible(boolean visible) {
        if (getActivity() instanceof NewsDetailActivity) {
            ((NewsDetailActivity) getActivity()).showOrHideTitleWithError(visible);
        } else if (getActivity() instanceof AudioDetailActivity) {
            ((AudioDetailActivity) getActivity()).showOrHideTitleWithError(visible);
        }
    }

    /**
     * Removes only the first entry tagged as the related-news divider, which is the one onFeedList
     * adds.
     */
    public final void removeRelatedDivider() {
        List<FeedEntity> list = mAdapter.getData();
        if (Check.noData(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FeedEntity feedEntity = list.get(i);
            if (TextUtils.equals(feedEntity.slotTag, "detail_divider_title_related_news")) {
                mAdapter.remove(feedEntity);
                break;
            }
        }
    }

    /**
     * Runs after the comment fragment is bound. When the page was opened with the comment input
     * requested or with a comment id, it flags the nested container to scroll to the comments and
     * shows the author info in the title bar.
     */
    public final void scrollToCmtIfNeeded() {
        if (isCommentInputShown || !TextUtils.isEmpty(commentId)) {
            mBinding.nestedGroupView.setNeedToScrollToCmt(true);
            if (getActivity() != null) {
                if (getActivity() instanceof NewsDetailActivity) {
                    if (Check.isActivityAlive(getActivity())) {
                        ((NewsDetailActivity) getActivity()).showTitleBarAuthInfo();
                    }
                }
            }
        }
    }

    /**
     * Posted to the ad container so the banner loads after the container is attached; the binding
     * is checked again inside because the view may be destroyed before the post runs.
     */
    public final void loadBannerAd() {
        if (mBinding == null) {
            return;
        }
        mBinding.adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (mBinding != null) {
                    BannerAdHelper.getInstance().loadBannerAd(getActivity(), ADModule.BANNER_NEWS_DETAIL, mBinding.adContainer);
                }
            }
        });
    }

    private void notifyPreloadResult(boolean result) {
        if (shareDialog != null) {
            shareDialog.onWebNewsPreloadResult(result);
        }
    }

    /**
     * Marks the guide as shown before any other check, so a null binding still stops later read
     * events from retrying. Any running animation is cancelled first. The guide is hidden after
     * 3000 ms only when BisnsHelper returned an animator.
     */
    public final void showCmtGuide() {
        isCmtGuideShown = true;
        if (mBinding == null) {
            return;
        }
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        guideAnimator = BisnsHelper.showCmtGuide(mBinding.cmtGuideView);
        if (guideAnimator != null) {
            mHandler.postDelayed(() -> hideCmtGuide(), 3000L);
        }
    }

    /**
     * Asks whether the favourite reminder applies. When it does, the reminder is anchored to the
     * collect icon; otherwise a plain success toast appears. Errors are ignored. Both
     * subscriptions join the composite disposable so they end with the fragment.
     */
    public final void showFavoriteReminder() {
        Disposable disposable = NewsDetailUtil.obtainFavoriteReminderStatus().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isShown) throws Exception {
                if (isShown) {
                    Disposable reminderDisposable = NewsDetailUtil.obtainShowFavoriteReminderIfNeed(getActivity(), mBinding.llNewsDetailBottom.ivCollect);
                    mCompositeDisposable.add(reminderDisposable);
                } else {
                    Toast.makeText(getContext(), R.string.favourite_success, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Works only when the root view is a ConstraintLayout; the bar is inflated once and attached
     * once, guarded by isInstantViewAdded.
     */
    public final void showInstantView() {
        if (mRootView instanceof ConstraintLayout) {
            if (instantView == null) {
                instantView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.news_detail_instant, shimmerLayout, false);
            }
            if (!isInstantViewAdded) {
                ((ConstraintLayout) mRootView).addView(instantView);
                isInstantViewAdded = true;
            }
        }
    }

    public final void showLoading() {
        if (isLoadingShown == false) {
            shimmerLayout.showProgressView();
            isLoadingShown = true;
            getEmptyView().hideEmptyView();
            setTitleErrorVisible(true);
        }
    }

    /**
     * First records the scene in behaviorHub: the two threshold scenes set nothing, and unknown
     * scenes return at once. Then at most one TriggerRequestRecDataEvent is posted, only for pages
     * opened with jumpFrom "push_to_main" and when PushHelper enables the feature. isPushTriggered
     * is set before the news id is checked, so an empty id ends the chance without an event.
     */
    public final void trackTrigger(@TriggerScenes int scene) {
        switch (scene) {
            case TriggerScenes.REACH_MIN_READ_TIME:
                break;
            case TriggerScenes.REACH_MIN_READ_PERCENT:
                break;
            case TriggerScenes.CLICK_LIKE:
                behaviorHub.isClickLike = true;
                break;
            case TriggerScenes.CLICK_SHARE:
                behaviorHub.isClickShare = true;
                break;
            case TriggerScenes.CLICK_PGC:
                behaviorHub.isClickPgc = true;
                break;
            case TriggerScenes.SUBMIT_COMMENT:
                behaviorHub.isClickSubmitComment = true;
                break;
            case TriggerScenes.CLICK_FOLLOW:
                behaviorHub.isClickFollow = true;
                break;
            case TriggerScenes.CLICK_FAVOR:
                behaviorHub.isClickFavor = true;
                break;
            default:
                return;
        }
        if (!"push_to_main".equals(jumpFrom)) {
            return;
        }
        if (isPushTriggered) {
            return;
        }
        if (!PushHelper.isEnableTriggerRequestRecData()) {
            return;
        }
        isPushTriggered = true;
        String newsId = mViewModel.getNewsId();
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        TriggerRequestRecDataEvent event = new TriggerRequestRecDataEvent();
        event.newsId = newsId;
        event.consumingBehaviorHub = behaviorHub.toNewInstance();
        EventCenter.postEvent(event);
    }

    /*
     * 新增加评论
     * */
    public final void bindCommentFragment(View footerView) {
        int height = mBinding.nestedGroupView.getHeight();
        footerView.getLayoutParams().height = height;//设置 评论的高度  （同计算为一屏的 rv 高度
        commentFragment = CommentFragment.generateInstance(newsFeedBean.news().newsId, newsFeedBean.news().newsCommentNum,
                BisnsHelper.getTrackString(newsFeedBean.news().track),
                commentId, comment, NewsDetailCmtReplyFragment.class, new CommentListener() {
                    // Clears the host activity's fragment back handler; addReply posts this after
                    // showing the reply dialog.
                    private void restoreBackPressed() {
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).setFragmentBackPressed(null);
                        }
                    }

                    private void scrollToCmt() {
                        mBinding.nestedGroupView.scrollToCmtDirect();
                    }

                    @Override
                    public void commentPost(boolean status) {
                        if (!status) {
                            mBinding.nestedGroupView.scrollToCmtDirect();
                        }
                    }

                    @Override
                    public void commentNumChange(int num) {
                        updateReplyCount(num);
                    }

                    @Override
                    public void commentDelete(boolean status) {

                    }

                    @Override
                    public void removeReply() {
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).setFragmentBackPressed(null);
                        }
                        ActivityUtil.removeFragmentToActivity(getChildFragmentManager(), "NewsDetailCmtReplyDialogFragment");
                        if (!TextUtils.isEmpty(comment) && !"0".equals(comment) && shouldScrollToCmt) {
                            shouldScrollToCmt = false;
                            mHandler.post(() -> scrollToCmt());
                        }
                    }

                    @Override
                    public void showCommentInput(CommentFeedBean commentFeedBean) {

                    }

                    @Override
                    public void addReply(BaseCommentReplyFragment replyFragment) {
                        NewsDetailCmtReplyDialogFragment fragment = new NewsDetailCmtReplyDialogFragment();
                        fragment.mCmtReplyFragment = replyFragment;
                        fragment.show(getChildFragmentManager(), "NewsDetailCmtReplyDialogFragment");
                        mHandler.post(() -> restoreBackPressed());
                    }
                });
        // The replace is committed now, allowing state loss, so the fragment exists before
        // scrollToCmtIfNeeded runs. If the commit throws, the screen is closed, through
        // onBackPressed when hosted by NewsDetailActivity or finish otherwise, and no scroll is
        // attempted.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.cmt_container, commentFragment, "CommentFragment");
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            if (getActivity() instanceof NewsDetailActivity) {
                ((NewsDetailActivity) getActivity()).onBackPressed();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        scrollToCmtIfNeeded();
    }


    /*
     * 加一个分割线，划分【广告/插入】
     * */
    public final void addDividerEntity() {
        if (mAdapter == null) {
            return;
        }
        FeedEntity divider = new FeedEntity();
        divider.itemType = NewsDetailAdapterV2.ITEM_TYPE_DIVIDER;
        mAdapter.addData(divider);
    }

    /**
     * Asks AdManager to enter the related insert-back ad scene only when the page source is
     * "feed_for_you" or "R1", ignoring case, or when the host reports the page came from a
     * notification.
     */
    public final void insertBackAd() {
        final String SOURCE_PAGE_RECOMMEND = "feed_for_you";
        String source = mFragmentSourceBean.getPageSource();
        boolean isFromRec = source.equalsIgnoreCase(SOURCE_PAGE_RECOMMEND)
                || source.equalsIgnoreCase("R1");
        boolean isFromNotification = hostListener != null && hostListener.isFromNotification();
        if (isFromRec || isFromNotification) {
            AdManager.getInstance().inOnlineScene(AdReqScene.RELATE_INSERT_BACK);
        }
    }

    /**
     * Logs the back-home event with the current network type, then leaves through the activity's
     * back handling.
     */
    public void onOfflineBackHome() {
        StatsManager.getInstance().onEvent((new StatsManager.EventBean.Builder()).setEvent("offline_back_home")
                .addParams("networkType", NetworkUtil.getNetworkType()).build());

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns null when author info is missing. Callers add a location suffix such as "_btn" or
     * "_toolbar" to the current page source.
     */
    public final FollowReportParams buildFollowReportParams(String location) {
        if (mViewModel == null || mViewModel.getBaseNewsInfo() == null || mViewModel.getBaseNewsInfo().authorInfo == null) {
            return null;
        }
        BaseAuthorInfo authorInfo = mViewModel.getBaseNewsInfo().authorInfo;
        FollowReportParams params = new FollowReportParams();
        params.pgcId = authorInfo.authorId;
        params.track = authorInfo.track;
        params.location = location;
        return params;
    }

    /**
     * Opens the chat screen for the article's author using id, name, portrait and source type;
     * does nothing when news or author info is missing.
     */
    public final void openAuthorChat() {
        if (mViewModel == null || mViewModel.getBaseNewsInfo() == null) {
            return;
        }
        BaseAuthorInfo authorInfo = mViewModel.getBaseNewsInfo().authorInfo;
        if (authorInfo == null) {
            return;
        }
        Intent intent = JumpWithUri.buildChatDetailIntent(authorInfo.authorId, authorInfo.authorName,
                authorInfo.headPortrait, "", authorInfo.sourceType);
        startActivity(intent);
    }

    /**
     * Always stops the shimmer, resets the loading flag and detaches the instant bar; only the
     * error path also shows the empty view and restores the error title.
     */
    public final void hideLoadingShowEmpty(boolean showEmpty) {
        shimmerLayout.hideProgressView();
        isLoadingShown = false;
        hideInstantView();
        if (showEmpty) {
            getEmptyView().showEmptyView();
            setTitleErrorVisible(false);
        }
    }

    // 等recyclerView布局完成后再添加评论footer
    public final void scheduleFooterSetup() {
        mBinding.recyclerView.post(() -> addCommentFooter());
    }

    /**
     * Passes the detail insert-ad decision back to the launching screen through the activity
     * result intent.
     */
    public void feedbackInfoToMain() {
        Intent intent = new Intent();
        InsertAdHelper.getInstance().judgeDetailAdInsert(ADModule.DETAIL_INSERT, intent);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Builds a login-gated comment dialog that opens with the keyboard. On send, the dialog closes
     * first. A null root comment uploads a new top-level comment tied to the article author.
     * Otherwise the root bean's text and anonymous flag are overwritten and re-uploaded, with
     * anonymous "1" giving 1 and anything else 0. SUBMIT_COMMENT is tracked even when no comment
     * fragment is bound.
     */
    public final void createCommentDialog() {
        commentDialog = new CommentDialog.Builder()
                .loginTitle(getString(R.string.account_login_dialog_comment_title))
                .sourceBean(mFragmentSourceBean)
                .setDialog(true)
                .showKeyBoard(true)
                .sendCommentListener(new CommentDialog.SendCommentListener() {
                    @Override
                    public void sendComment(String commentText, String authorId, String authorName, String anonymous, int commentPosition, CommentFeedBean rootCommentFeedBean) {
                        if (commentDialog != null) {
                            commentDialog.hideProgressDialog();
                            commentDialog.dismiss();
                        }
                        if (commentFragment != null) {
                            if (rootCommentFeedBean == null) {
                                commentFragment.uploadCommentInsert(commentText, anonymous, commentPosition, mViewModel.getBaseNewsInfo().authorInfo.authorId);
                            } else {
                                rootCommentFeedBean.baseCommentInfo.commentContent = commentText;
                                rootCommentFeedBean.baseCommentInfo.isAnonymous = !TextUtils.isEmpty(anonymous) && "1".equals(anonymous) ? 1 : 0;
                                commentFragment.uploadComment(rootCommentFeedBean);
                            }
                        }
                        trackTrigger(TriggerScenes.SUBMIT_COMMENT);
                    }
                }).build();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mBinding.recyclerView;
    }

    /**
     * Returns null when the wrapper or its WebView is missing, so callers can skip WebView work
     * safely.
     */
    public WebView getWebView() {
        if (webWrapper != null && webWrapper.getWebView() != null) {
            return webWrapper.getWebView();
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_detail_fragment_v2;
    }

    /**
     * Places an entity by precedence: directly after the last native ad tagged
     * "detail_ad_enter_last", else directly after the hashtag row, else at the top. Example: with
     * [hashtags, divider, ad1, ad2 tagged last], the new entity goes to index 4. An empty list
     * simply appends.
     */
    public final void insertFeedEntity(FeedEntity feedEntity) {
        List<FeedEntity> list = mAdapter.getData();
        if (Check.noData(list)) {
            mAdapter.addData(feedEntity);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FeedEntity temp = list.get(i);
            if (TextUtils.equals(temp.slotTag, "detail_ad_enter_last")) {
                mAdapter.addData(i + 1, feedEntity);
                return;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            FeedEntity temp = list.get(i);
            if (temp.itemType == NewsDetailAdapterV2.ITEM_TYPE_HASHTAGS) {
                mAdapter.addData(i + 1, feedEntity);
                return;
            }
        }
        mAdapter.addData(0, feedEntity);
    }

    /**
     * Builds the stats extra from the ViewModel's stats parameter, adding the channel id when a
     * channel exists and the bean's page and direction. It then shows the "more" dialog only while
     * the activity is alive, wiring screenshot sharing, share success and dislike callbacks before
     * logging the top share click.
     */
    public void handleMoreCmd(View parentView, String from, ShareMoreDialogFragment.OnFontSizeChangeListener onFontSizeChangeListener) {
        if (getActivity() == null) {
            return;
        }
        NewsExtra extra = NewsExtra.of(mViewModel.getStatsParameter().track,
                mViewModel.getStatsParameter().from,
                newsFeedBean.channel() != null ? newsFeedBean.channel().channelId : null,
                mViewModel.getStatsParameter().feedfrom,
                mViewModel.getStatsParameter().feedstyle);

        extra.page = newsFeedBean.mPage;
        extra.direction = newsFeedBean.mDirection;

        if (Check.isActivityAlive(getActivity()) && getChildFragmentManager() != null) {
            ShareMoreDialogFragment shareMoreDialog = new ShareMoreDialogFragment(getActivity(),
                    mViewModel.getBaseNewsInfo().newsUrl,
                    mViewModel.getBaseNewsInfo().newsTitle,
                    mViewModel.getBaseNewsInfo(), "share_click_to"
                    , extra, mFragmentSourceBean, onFontSizeChangeListener, null);
            shareMoreDialog.setScreenShotListener(() -> handleShareScreenShot());
            shareMoreDialog.show(getChildFragmentManager(), "MoreDialogFragment");
            shareMoreDialog.setShareListener(new ShareListener() {
                @Override
                public void shareSuccess() {
                    handleShareSuccess();
                }

                @Override
                public void shareComplete() {
                }
            });
            shareMoreDialog.setOnClickDislikeListener(() -> onDislikeClicked());
            StatsUtil.detailShareBtnClickEvent(mViewModel.getNewsId(), "top", extra.from);
        }
    }

    /**
     * Opens the share dialog with stats "from" forced to 8. When the article content has no
     * images, a single image with kind 1 is added, using imageUrl as both thumbnail and url so the
     * share has a preview. A successful share increments the local share count and refreshes its
     * label. CLICK_SHARE is tracked even when news info is null.
     */
    public void handleShare() {
        final String shareTo = "share_click_to";
        BaseNewsInfo newsInfo = mViewModel.getBaseNewsInfo();
        if (newsInfo != null) {
            NewsExtra extra = mViewModel.getStatsParameter().toNewsExtra();
            NewsEntity newsEntity = extra.newsEntity = newsFeedBean.toNewsEntity();
            extra.from = 8;
            NewsContent newsContent = newsEntity.content;
            if (newsContent != null && Check.noData(newsContent.images)) {
                newsContent.images = new ArrayList<>();
                ImgEntity imgEntity = new ImgEntity();
                imgEntity.kind = 1;
                imgEntity.thumbnail = imgEntity.url = newsInfo.imageUrl;
                newsContent.images.add(imgEntity);
            }
            shareDialog = NewsListUtils.showNewsDetailShareDialog(getActivity(), getChildFragmentManager(),
                    mFragmentSourceBean, newsInfo.newsUrl, newsInfo.newsTitle, newsInfo.newsId, shareTo, newsInfo.sharePlatform, extra, new ShareListener() {
                        @Override
                        public void shareSuccess() {
                            mViewModel.getBaseNewsInfo().newsShareNum = mViewModel.getBaseNewsInfo().newsShareNum + 1;
                            updateShareNum(mViewModel.getBaseNewsInfo().newsShareNum);
                        }

                        @Override
                        public void shareComplete() {

                        }
                    });
        }
        trackTrigger(TriggerScenes.CLICK_SHARE);
    }

    /**
     * Shares title and URL through the Facebook web builder; completion records the share in the
     * ViewModel. The click stat is sent even when news info is null.
     */
    public void handleShareFacebook(String showSource) {
        BaseNewsInfo newsInfo = mViewModel.getBaseNewsInfo();
        if (newsInfo != null) {
            ShareManager.getInstance().share(new FacebookPlatform.WebBuilder()
                    .withText(newsInfo.newsTitle)
                    .withUrl(newsInfo.newsUrl)
                    .withReportParams(mViewModel.getStatsParameter(), mFragmentSourceBean)
                    .addPlatformShareActionListener(new PlatformShareActionListener() {
                        @Override
                        public void onComplete() {
                            mViewModel.handleShareSuccess();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(int errCode, String errorMsg) {
                        }
                    })
                    .buildWithActivity(getActivity()));
        }
        StatsUtil.detailShareBtnClickEvent(mViewModel.getNewsId(), showSource, 8);

    }

    /**
     * Shows a loading dialog, asks the wrapper to capture the page, and dismisses the dialog in
     * the callback whatever the outcome. A success opens the image share dialog with the saved
     * path; a failure shows a toast. The generate-image stat records both outcomes.
     */
    public void handleShareScreenShot() {
        ShareImageLoadingDialog loadingDialog = new ShareImageLoadingDialog();
        loadingDialog.show(getChildFragmentManager(), "ShareImageLoadingDialog");
        webWrapper.capturePage(new CaptureCallback() {
            @Override
            public void onCaptureCallback(boolean success, String imagePath) {
                loadingDialog.dismiss();
                final BaseNewsInfo newsInfo = mViewModel.getBaseNewsInfo();
                if (success) {
                    ShareImageDialogFragment fragment = new ShareImageDialogFragment(getActivity(),
                            newsInfo.newsUrl,
                            newsInfo.newsTitle,
                            imagePath, newsInfo.newsId,
                            "share_click_to",
                            mViewModel.getStatsParameter().toNewsExtra(),
                            mFragmentSourceBean);
                    fragment.show(getChildFragmentManager(), "ShareImageDialogFragment");
                } else {
                    Toast.makeText(getContext(), R.string.capture_page_failed, Toast.LENGTH_SHORT).show();
                }
                StatsUtil.detailShareGenerateImage(newsInfo.newsId, success);
            }
        });
    }

    /**
     * Same flow as the Facebook share, with a toast when the platform reports the app is not
     * installed; here the click stat is sent only when news info exists.
     */
    public void handleShareWhatsApp(String showSource) {
        BaseNewsInfo newsInfo = mViewModel.getBaseNewsInfo();
        if (newsInfo != null) {
            ShareManager.getInstance().share(new WhatsAppPlatform.WebBuilder()
                    .withText(newsInfo.newsTitle)
                    .withUrl(newsInfo.newsUrl)
                    .withReportParams(mViewModel.getStatsParameter(), mFragmentSourceBean)
                    .addPlatformShareActionListener(new PlatformShareActionListener() {
                        @Override
                        public void onComplete() {
                            mViewModel.handleShareSuccess();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(int errCode, String errorMsg) {
                            if (errCode == BasePlatform.ERROR_NOT_INSTALLED) {
                                Toast.makeText(getContext(), R.string.no_app_tip, Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .buildWithActivity(getActivity()));
            StatsUtil.detailShareBtnClickEvent(mViewModel.getNewsId(), showSource, 8);
        }
    }

    /**
     * Flips the author's isFollowed flag and sends the follow request with the "_toolbar"
     * location. Returns false only when there is no author to act on.
     */
    public boolean handleToolbarFollow() {
        if (mViewModel == null || mViewModel.getBaseNewsInfo() == null
                || mViewModel.getBaseNewsInfo().authorInfo == null) {
            return false;
        }
        BaseAuthorInfo authorInfo = mViewModel.getBaseNewsInfo().authorInfo;
        authorInfo.isFollowed = authorInfo.isFollow() ? 0 : 1;
        mViewModel.handleFollow(authorInfo, true, null, buildFollowReportParams(getCurrentPageSource() + "_toolbar"));
        return true;
    }

    public void handleWebViewTextZoom() {
        if (webWrapper != null) {
            webWrapper.setWebViewTextZoom();
        }
    }

    /**
     * Removes the bar only when it exists and is currently attached, and resets the flag so
     * showInstantView can add it again.
     */
    public void hideInstantView() {
        if (mRootView instanceof ConstraintLayout) {
            if (instantView != null && isInstantViewAdded) {
                ((ConstraintLayout) mRootView).removeView(instantView);
                isInstantViewAdded = false;
            }
        }
    }

    /**
     * True when the comment footer is attached and getLocalVisibleRect reports that some part of
     * it is on screen; a footer without a parent counts as hidden.
     */
    public final boolean isFooterCommentShown() {
        if (mBinding == null) {
            return false;
        }
        View footer = mAdapter.getFooterLayout();
        if (footer == null) {
            return false;
        }
        if (footer.getParent() == null) {
            return false;
        }
        Rect rect = new Rect();
        return footer.getLocalVisibleRect(rect);
    }

    /**
     * Routes each timer tick's elapsed seconds into onReadTime after the base timer is set up.
     */
    @Override
    public void initTimer() {
        super.initTimer();
        mTimer.setTimerListener(timeSec -> {
            onReadTime(timeSec);
        });
    }

    /**
     * Builds the list and the bottom bar. Native detail ads go first, after a divider, and the
     * last ad is tagged "detail_ad_enter_last" as the anchor for insertFeedEntity. Like, comment,
     * collect and share controls are wired to the ViewModel and shared metrics. The footer and
     * banner are scheduled last, so both run after the list is attached.
     */
    public final void initView() {
        mLayoutManager = new OffsetLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NewsDetailAdapterV2(null, mCompositeDisposable);
        mAdapter.setFeedListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only ever set to true; flCommentRight passes it to scrollWithRecordDistance.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                }
            }
        });
        List<FeedEntity> insertList = AdDataInsertHelper.insertDetailNativeAd(ADModule.DETAIL, null, new ArrayList<>());
        if (Check.hasData(insertList)) {
            addDividerEntity();
            FeedEntity temp = insertList.get(insertList.size() - 1);
            temp.isShowDivider = true;
            temp.slotTag = "detail_ad_enter_last";
            mAdapter.addData(insertList);
        }
        GMetric gMetric = SyncMetric.getInstance().getGMetric(mViewModel.getBaseNewsInfo().newsId);
        LikeFrameLayout flLike = mBinding.llNewsDetailBottom.flLike;
        updateLikeNum();
        flLike.setLikeStatus(gMetric.isLike());
        flLike.setLikeFrameLayoutListener(new LikeFrameLayout.LikeFrameLayoutListener() {
            @Override
            public void afterAll(View likeView) {
                NewsListUtils.saveLikeAnimReminder();
                StatsUtil.detailLikeBtnClickEvent(mViewModel.getNewsId(), "bottom",
                        mViewModel.getBaseNewsInfo().isNewsLike);
            }

            @Override
            public void afterLike() {
                updateLikeNum();
                mViewModel.likeNews(true);
                MemoryCache.likeCache(mViewModel.getNewsId(), true);
            }

            @Override
            public void afterUnlike() {
                updateLikeNum();
                mViewModel.likeNews(false);
                MemoryCache.likeCache(mViewModel.getNewsId(), false);
            }

            @Override
            public void startOnclick(boolean isLikeAction) {
                GMetric gMetric = SyncMetric.getInstance().getGMetric(mViewModel.getBaseNewsInfo().newsId);
                gMetric.localLikeStatus = isLikeAction ? 1 : -1;
                SyncMetric.getInstance().setGMetric(gMetric);
                if (isLikeAction) {
                    trackTrigger(TriggerScenes.CLICK_LIKE);
                }
            }
        });
        mBinding.llNewsDetailBottom.llCommentLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCommentBox();
            }
        });
        mBinding.cmtGuideView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCommentBox();
                mBinding.cmtGuideView.setVisibility(View.GONE);
            }
        });

        updateCommentNum(gMetric);
        mBinding.llNewsDetailBottom.flCommentRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Acts as a toggle: when the comment footer is visible it scrolls back by the
                // recorded distance; otherwise it records the current distance and jumps to the
                // comments.
                if (isFooterCommentShown()) {
                    mBinding.nestedGroupView.scrollWithRecordDistance(isScrollIdle);
                } else {
                    mBinding.nestedGroupView.recordScrollDistance();
                    mBinding.nestedGroupView.scrollToCmtDirect();
                }
            }
        });
        ImageView ivCollect = mBinding.llNewsDetailBottom.ivCollect;
        ivCollect.setSelected(mViewModel.getBaseNewsInfo().isNewsCollect);
        ivCollect.setOnClickListener(new CollectClickListener(this, ivCollect));
        ImageView ivShareBottom = mBinding.llNewsDetailBottom.ivShareBottom;
        ivShareBottom.setVisibility(View.INVISIBLE);
        ivShareBottom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                handleShare();
            }
        });
        mBinding.ivShareBig.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                handleShare();
            }
        });
        updateShareNum(mViewModel.getBaseNewsInfo().newsShareNum);
        // The offline tip and the big share button swap visibility based on the network state at
        // setup time; tapping the tip leaves the page.
        if (NetworkUtil.isNetworkAvailable()) {
            mBinding.detailBottomOfflineTip.setVisibility(View.GONE);
            mBinding.ivShareBig.setVisibility(View.VISIBLE);

        } else {
            mBinding.detailBottomOfflineTip.setVisibility(View.VISIBLE);
            mBinding.ivShareBig.setVisibility(View.INVISIBLE);
        }
        mBinding.detailBottomOfflineTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onOfflineBackHome();
            }
        });
        shimmerLayout = mRootView.findViewById(R.id.sl_progress);
        // Consumes every touch so the page underneath cannot be touched while the shimmer is
        // showing.
        shimmerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        scheduleFooterSetup();
        loadBannerAd();
    }

    @Override
    public void initViewModel() {
        // The factory is needed because SubNewsDetailViewModel takes the source bean in its
        // constructor; scoping to this fragment gives one ViewModel per detail page.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SubNewsDetailViewModel(mFragmentSourceBean);
            }
        }).get(SubNewsDetailViewModel.class);

        // News data and the last stats parameter are set only when arguments exist; later code
        // reads getLastParameter without a null check.
        if (getArguments() != null) {
            StatsParameter lastParameter = getArguments().getParcelable("stats_parameter");
            mViewModel.initData(newsFeedBean);
            mViewModel.initLastStatsParameter(lastParameter);
        }

        mViewModel.getFollowComplete().observe(getViewLifecycleOwner(), new Observer<Author>() {
            @Override
            public void onChanged(Author author) {
                // After a successful follow, when NotifyPermissionManager.markFlag(4) returns
                // true, a notification permission dialog is shown. Its impression, cancel and
                // confirm each send a custom dialog stat, and confirm opens the notification
                // settings screen.
                if (author != null && author.isFollowed == 1) {
                    //弹出通知权限
                    if (NotifyPermissionManager.getInstance().markFlag(4)) {
                        NotifyPermissionFollowDialog.Builder builder =
                                new NotifyPermissionFollowDialog.Builder()
                                        .followInfo(getString(R.string.notify_dialog_follow_tip, author.authorName))
                                        .title(getString(R.string.notify_dialog_title_follow))
                                        .message(getString(R.string.notify_dialog_desc_follow))
                                        .negative(getString(R.string.common_dialog_later), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                                        .setEvent("app_custom_dialog_cancel_follow")
                                                        .setSourceBean(mFragmentSourceBean)
                                                        .build());
                                            }
                                        }).positive(getString(R.string.common_dialog_sure), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                startActivity(NotifyPermissionManager.getNotificationSettingIntent());
                                                NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                                        .setEvent("app_custom_dialog_ok_follow")
                                                        .setSourceBean(mFragmentSourceBean)
                                                        .build());
                                            }
                                        });

                        builder.show(getChildFragmentManager());
                        NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                                .setEvent("app_custom_dialog_imp_follow")
                                .setSourceBean(mFragmentSourceBean)
                                .build());

                    }
                }
            }
        });
        // Start time for web timing is taken here; handleWebTime in the load observer uses it when
        // the first result arrives.
        mViewModel.updateWebStartTime();
        mViewModel.getNewsActionChange().observe(getViewLifecycleOwner(), actionChange -> onActionChange(actionChange));
        mViewModel.getRelateVideoListLiveData().observe(getViewLifecycleOwner(), callback -> onRelateVideoResult(callback));
        mViewModel.getHotVideoListLiveData().observe(getViewLifecycleOwner(), callback -> onHotVideoResult(callback));
        mViewModel.getRecVideoDataLiveData().observe(getViewLifecycleOwner(), callback -> onRecVideoData(callback));
        mViewModel.getFeedListLiveData().observe(getViewLifecycleOwner(), callback -> onFeedList(callback));
    }

    /**
     * Used by onFeedList to skip the related-news divider when a video row already separates the
     * sections.
     */
    public final boolean hasRecVideoEntity() {
        List<FeedEntity> list = mAdapter.getData();
        if (Check.noData(list)) {
            return false;
        }
        for (FeedEntity temp : list) {
            if (temp.itemType == NewsDetailAdapterV2.ITEM_TYPE_REC_VIDEOS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the given wrapper directly. For from values other than 7 it loads the detail address,
     * or the original article URL in instant mode. For 7 it loads HTML built from newsContent,
     * with the same key rename as loadWebPage, and loads nothing when newsContent is empty.
     */
    public void loadUrl(boolean isInstant, NewsDetailWebViewWrapper webViewWrapper) {
        if (webViewWrapper == null) {
            return;
        }
        isInstantMode = isInstant;
        if (webViewWrapper.getWebView() != null) {
            if (mViewModel.getLastParameter().from != 7) {
                if (isInstant == false) {
                    loadWebUrl(webViewWrapper, NewsDetailWebViewWrapper.LOAD_URL, mViewModel.getBaseNewsInfo().newsDetailInfo.address, null);
                } else {
                    loadWebUrl(webViewWrapper, NewsDetailWebViewWrapper.LOAD_ORIGINAL, mViewModel.getBaseNewsInfo().originalUrl, null);
                }
            } else {
                if (!TextUtils.isEmpty(mViewModel.getBaseNewsInfo().newsContent)) {
                    String json = mViewModel.getBaseNewsInfo().newsContent;
                    json = json.replace("publishTime", "publishAt");
                    String html = HtmlHelper.getInstance(AppModule.provideAppContext()).getCorrectHtmlString(json, DeviceUtil.isRtl(getActivity()));
                    loadWebUrl(webViewWrapper, NewsDetailWebViewWrapper.LOAD_HTML, null, html);
                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; an app-start banner signal reloads the detail
     * banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStartTimeBannerShowEvent(AppStartTimeBannerShowEvent event) {
        loadBannerAd();
    }

    /**
     * insertBackAd runs after hostListener is assigned because it reads isFromNotification from
     * it.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FragmentHostListener) {
            hostListener = (FragmentHostListener) context;
        }
        insertBackAd();
    }

    /**
     * Hands the pooled WebView wrapper back to the manager and stops this article's
     * follow-recommend progress timer before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (webWrapper != null) {
            WebViewCacheManager.getInstance().destroyWebViewWrapper(webWrapper);
        }
        if (mViewModel != null && mViewModel.getBaseNewsInfo() != null) {
            NewsProgressRecordManager.getInstance().stopProgressTimer(mViewModel.getBaseNewsInfo().newsId);
        }
        super.onDestroy();
    }

    /**
     * The banner is destroyed before super.onDestroyView while the binding is still usable. The JS
     * bridge listener is unbound only if the manager still holds this fragment's listener, so a
     * newer page's listener stays in place.
     */
    @Override
    public void onDestroyView() {
        if (mBinding != null) {
            BannerAdHelper.getInstance().onBannerAdDestroy(mBinding.adContainer);
        }
        super.onDestroyView();
        RxTools.disposeDisposable(disposable);
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
        NewsDetailJsListener holdJsListener = WebViewCacheManager.getInstance().getDetailJsListener();
        if (holdJsListener != null && holdJsListener == jsListener) {
            WebViewCacheManager.getInstance().unBindDetailJsListener();
        }
        behaviorHub.clearData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        BannerAdHelper.getInstance().onBannerAdPause(mBinding.adContainer);
    }

    @Override
    public void onFragmentResume(boolean firstVisible, boolean fromUserVisible) {
        super.onFragmentResume(firstVisible, fromUserVisible);
        BannerAdHelper.getInstance().onBannerAdResume(mBinding.adContainer);
    }

    /**
     * Tells the page it is pausing, then reports read time, the highest read percent reached, and
     * the load mode and error code, and pauses the progress timer, all before super.onPause.
     */
    @Override
    public void onPause() {
        if (webWrapper != null) {
            webWrapper.doJavaScriptMethod("appOnPause", "");
        }
        if (mViewModel != null) {
            mViewModel.handleReadTime();
            mViewModel.handleReadPercent(webWrapper.getWebView().getMaxReachedPercent());
            mViewModel.reportLoad(webWrapper.getLoadMode(), webWrapper.getErrorCode());
            if (mViewModel.getBaseNewsInfo() != null) {
                NewsProgressRecordManager.getInstance().pauseProgressTimer(mViewModel.getBaseNewsInfo().newsId);
            }
        }
        super.onPause();
    }

    /**
     * In instant mode the share dialog is told preloading succeeded right away. Otherwise the page
     * is asked to run "startPreload" and answers through the allNewsReady callback, which reaches
     * notifyPreloadResult.
     */
    public void onPreloadNews() {
        if (!isInstantMode) {
            if (webWrapper != null) {
                webWrapper.doAppCallH5("startPreload", "", "allNewsReady");
            }
        } else {
            if (shareDialog != null) {
                shareDialog.onWebNewsPreloadResult(true);
            }
        }
    }

    /**
     * Resumes the page script, the read timer and the follow-recommend progress timer with 10000L,
     * and binds this fragment's JS listener again in case another page bound its own while this
     * one was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webWrapper != null) {
            webWrapper.doJavaScriptMethod("appOnResume", "");
        }
        if (mViewModel != null) {
            mViewModel.updateReadStartTime();
        }
        if (mViewModel.getBaseNewsInfo() != null) {
            NewsProgressRecordManager.getInstance().resumeProgressTimer(mViewModel.getBaseNewsInfo().newsId, 10000L, new ProgressCallback() {
                @Override
                public void satisfyProgress(String newsId, String uid) {
                    if (mViewModel != null
                            && mViewModel.getBaseNewsInfo() != null
                            && mViewModel.getBaseNewsInfo().authorInfo != null
                            && !mViewModel.getBaseNewsInfo().authorInfo.isFollow()) {
                        if (titleBarCallback != null) {
                            titleBarCallback.showRecommendFollow();
                        }
                        if (webWrapper != null) {
                            webWrapper.showRecommendFollowAnim();
                        }
                    } else {
                        NewsProgressRecordManager.getInstance().cleanUidRecord(uid);
                    }
                }

                @Override
                public void unSatisfyProgress(String newsId, String uid) {

                }
            });
        }
        if (jsListener != null) {
            WebViewCacheManager.getInstance().bindDetailJsListener(jsListener);
        }
    }

    /**
     * Order matters here. The arguments are read, the pooled WebView is attached as child 0 of the
     * nested container before super.onViewCreated, and only then are views built, data requested
     * and the page loaded. A missing news bean finishes the activity before anything is set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (newsFeedBean == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        pendingFeedList.clear();
        if (getArguments() != null) {
            commentId = getArguments().getString("commentId");
            comment = getArguments().getString("comment");
            isCommentInputShown = getArguments().getBoolean("CommentIsShowInput");
            jumpFrom = getArguments().getString("jumpFrom");
        }
        mBinding = NewsDetailFragmentV2Binding.bind(mRootView);
        webWrapper = WebViewCacheManager.getInstance().gainBackendWebView(getActivity());
        webWrapper.setInnerJumpListener(uri -> onInnerJump(uri));
        handleWebViewTextZoom();
        NestedScrollingWebView webView = webWrapper.getWebView();
        webView.setTag("nested_scroll_webview");
        webView.setNewsReadListener(new NestedScrollingWebView.NewsReadListener() {
            @Override
            public void onNewsReadPercent(float percent) {
                // Stores the percent rounded to the nearest integer, but the threshold check uses
                // the raw value. Example: 49.6 stores 50 in behaviorHub, yet 49.6 < 50 returns
                // before isReadPercentReached is set.
                behaviorHub.readPercent = (int) (percent + 0.5);
                if (percent < TRIGGER_CMT_GUIDE_SHOW_READ_PERCENT) {
                    return;
                }
                isReadPercentReached = true;
                if (isCmtGuideShown) {
                    return;
                }
                if (isReadTimeReached) {
                    showCmtGuide();
                }
            }

            @Override
            public void onNewsReadPercentAfterScrollStop(float percent) {
                // Checked only after scrolling stops, against PushHelper's minimum rather than the
                // comment guide threshold.
                if (percent >= PushHelper.getMinReadPercent()) {
                    trackTrigger(TriggerScenes.REACH_MIN_READ_PERCENT);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.nestedGroupView.addView(webView, 0, layoutParams);
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadAllData();
        start();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    public boolean isNeedPageTiming() {
        return true;
    }

    /**
     * Expands the related block in place. The item just above "more" loses its divider through a
     * partial DividerViewRefreshEvent update, with its position shifted by the header count. The
     * last item of the full list gets the divider. The remaining items are inserted where "more"
     * was, and then "more" is removed. Example: 10 items with 4 shown, so the shown item at index
     * 3 gives subList(4, 10), six items.
     */
    @Override
    public void onViewMoreClick(FeedEntity feedEntity) {
        List<FeedEntity> list = mAdapter.getData();
        if (Check.noData(list)) {
            return;
        }
        int index = list.indexOf(feedEntity);
        if (index <= 0) {
            return;
        }
        FeedEntity inlayFeed = list.get(index - 1);
        inlayFeed.isShowDivider = false;
        int indexInlay = list.indexOf(inlayFeed);
        indexInlay = indexInlay + mAdapter.getHeaderLayoutCount();
        mAdapter.notifyItemChanged(indexInlay, new DividerViewRefreshEvent());
        relatedNewsList.get(relatedNewsList.size() - 1).isShowDivider = true;
        int startIndex = relatedNewsList.indexOf(inlayFeed);
        mAdapter.addData(index, relatedNewsList.subList(startIndex + 1, relatedNewsList.size()));
        mAdapter.remove(feedEntity);
        NewsDetailStatsUtils.onViewMoreClick(mFragmentSourceBean);
    }

    public void setTitleBarActionListener(NewsDetailActivity.TitleBarActionCallback titleBarActionCallback) {
        this.titleBarCallback = titleBarActionCallback;
    }

    /**
     * Reuses a dialog already attached under the "CommentDialog" tag, creates one otherwise, and
     * shows it only if it is not already added, so repeated taps open one dialog.
     */
    public final void showCommentBox() {
        String tag = "CommentDialog";
        commentDialog = (CommentDialog) getChildFragmentManager().findFragmentByTag(tag);
        if (commentDialog == null) {
            createCommentDialog();
        }
        if (!commentDialog.isAdded()) {
            commentDialog.show(getChildFragmentManager(), tag);
        }
    }

    /**
     * Builds a fresh source bean using the current page source and the existing route, so the
     * recommend dialog's stats point at this page.
     */
    public void showFollowRecommend(String location) {
        SourceBean sourceBean = new SourceBean();
        sourceBean.setAppSource(mFragmentSourceBean.getAppSource());
        sourceBean.setPageSource(getCurrentPageSource());
        sourceBean.setRouteSourceArray(mFragmentSourceBean.getRouteSourceArray(), "");
        FollowRecommendDialogFragment fragment = FollowRecommendDialogFragment.newInstance(location, mViewModel.getNewsId(), sourceBean);
        fragment.show(getChildFragmentManager(), "FollowRecommendDFg");
    }

    /**
     * Entry point for loading, also used by the empty view's retry. Content style 1, content type
     * 2 and a sourceAttr of 0 or 1 take the direct original-URL path through loadUrl; anything
     * else goes through loadWebPage. An empty news id loads nothing.
     */
    public void start() {
        if (TextUtils.isEmpty(mViewModel.getNewsId())) {
            return;
        }
        boolean isInstant = (newsFeedBean.news().newsContentStyle == 1)
                && newsFeedBean.news().newsContentType == 2
                && (mViewModel.getBaseNewsInfo().sourceAttr == 0 || mViewModel.getBaseNewsInfo().sourceAttr == 1);
        if (isInstant) {
            loadUrl(isInstant, webWrapper);
        } else {
            loadWebPage();
        }
    }

    /**
     * The label shows getShowReply formatted by MeowNumberUtils and is INVISIBLE at zero, so its
     * layout space stays; a null metric leaves the label unchanged.
     */
    public void updateCommentNum(GMetric gMetric) {
        if (gMetric == null) {
            return;
        }
        TextView tvCommentNum = mBinding.llNewsDetailBottom.tvCommentNum;
        String strCommentNum = MeowNumberUtils.formatNumber(gMetric.getShowReply());
        tvCommentNum.setText(strCommentNum);
        if (gMetric.getShowReply() > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the shared metric again each time, so the count and the like icon reflect the local
     * like status written in startOnclick.
     */
    public void updateLikeNum() {
        GMetric gMetric = SyncMetric.getInstance().getGMetric(mViewModel.getNewsId());
        int likeNum = gMetric.getShowLike();
        TextView tvLikeNum = mBinding.llNewsDetailBottom.tvLikeNum;
        if (likeNum > 0) {
            tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            tvLikeNum.setVisibility(View.INVISIBLE);
        }

        String strLikeNum = MeowNumberUtils.formatNumber(likeNum);
        tvLikeNum.setText(strLikeNum);
        mBinding.llNewsDetailBottom.flLike.setLikeStatus(gMetric.isLike());
    }

    /**
     * Starts the article data, video and related news requests together; their results can arrive
     * in any order, which the anchor-based insertions above allow for.
     */
    public final void loadAllData() {
        mViewModel.loadNewsData();
        loadRecVideoData();
        loadRelatedNews();
    }

    /**
     * Created lazily and added to the container on first use. The network settings link appears
     * only when offline at creation time. Tapping the view retries through start.
     */
    @Override
    public EmptyView getEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyView(getContext());
            mBinding.container.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (NetworkUtil.isNetworkAvailable()) {
                emptyView.hideNetworkSettingView();
            } else {
                emptyView.showNetworkSettingView();
            }
            emptyView.setOnEmptyViewClickListener(this::start);
            emptyView.setOnEmptyViewNetworkListener(new IEmptyView.OnEmptyViewNetworkListener() {
                @Override
                public void onClickNetwork() {
                    if (Check.isActivityAlive(getActivity())) {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });
        }

        return emptyView;
    }

    /**
     * Loads through the wrapper and, in instant mode, also shows the instant bar with its checkbox
     * checked; the bar's button passes the checkbox state to NewsDetailActivity.changeInstant.
     */
    public void loadUrl(boolean isInstant) {
        if (webWrapper == null) {
            return;
        }
        loadUrl(isInstant, webWrapper);
        if (isInstant) {
            showInstantView();
            CheckBox cbInstant = instantView.findViewById(R.id.cb_new_detail_select_instant_view);
            View btnInstant = instantView.findViewById(R.id.btn_new_detail_select_instant_view);
            cbInstant.setChecked(true);
            btnInstant.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getActivity() instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) getActivity()).changeInstant(cbInstant.isChecked());
                    }
                }
            });
        }
    }

    /**
     * Scene ids accepted by trackTrigger. Scenes 3 and up set a flag on behaviorHub; the two
     * read-threshold scenes set nothing, and any scene can post the one push-triggered event.
     */
    public @interface TriggerScenes {
        int REACH_MIN_READ_TIME = 1;
        int REACH_MIN_READ_PERCENT = 2;
        int CLICK_LIKE = 3;
        int CLICK_SHARE = 4;
        int CLICK_PGC = 5;
        int SUBMIT_COMMENT = 7;
        int CLICK_FOLLOW = 8;
        int CLICK_FAVOR = 9;
    }
}

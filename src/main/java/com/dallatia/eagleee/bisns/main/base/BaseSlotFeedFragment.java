package com.dallatia.eagleee.bisns.main.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.global.sync.metric.GMetric;
import com.dallatia.eagleee.global.sync.metric.SyncMetric;
import com.dallatia.eagleee.modules.home.home.global.NewsListUtils;
import com.dallatia.eagleee.modules.share.dialog.ShareListener;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.bisns.stats.impvalid.SlotImpValidEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A feed page with pull-to-refresh and load-more. Subclasses give the views and the view model
 * and load a page in requestData.
 */
public abstract class BaseSlotFeedFragment<VB, VM> extends BaseFragment implements FeedAdapter.CustomFeedListener {

    protected VB mBinding;
    protected VM mViewModel;
    protected FeedAdapter mAdapter;
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * This is the kind of the last request. finishRequest uses it to stop the matching indicator
     * and to decide whether page is rolled back.
     */
    protected boolean isRefresh;
    /** The page last asked for, from 1. */
    protected int page;
    /**
     * This stays false until the page first comes into view after onViewCreated; it makes
     * firstVisible true only once per view.
     */
    private boolean resumed;

    public abstract RecyclerView getRecyclerView();

    /**
     * Tied to the main looper, so posted work runs on the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Counts the seconds the page is on screen, when isNeedPageTiming. */
    protected PageTimer mTimer;
    /** The feed's paging token from the server, sent back with the page's requests. */
    protected String tps;

    /** The list's load-more footer; none by default. */
    public RefreshFooter getRefreshFooter() {
        return null;
    }

    /** The list's pull-to-refresh header; none by default. */
    public RefreshHeader getRefreshHeader() {
        return null;
    }

    public abstract SmartRefreshLayout getRefreshLayout();

    public abstract void initViewModel();

    public int getPageSize() {
        return 10;
    }

    /** The page's own network-error view; none by default. */
    public View getNetworkErrorView() {
        return null;
    }

    /** The page's own empty view; none by default. */
    public View getEmptyView() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment can outlive its view, so a new view's first showing counts as first again.
        resumed = false;
        initViewModel();
        // A new timer is made for each view, so counted seconds start from 0 with every view.
        initTimer();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // The page subscribes to no events.
        }
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(getRefreshHeader());
            refreshLayout.setRefreshFooter(getRefreshFooter());
            // Both gestures go through requestData, which sets isRefresh and page before the
            // subclass loads.
            refreshLayout.setOnRefreshListener(layout -> requestData(true));
            refreshLayout.setOnLoadMoreListener(layout -> requestData(false));
        }
    }

    /**
     * true for a pull-to-refresh (page 1), false for load-more (the next page).
     */
    public void requestData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh always asks for page 1; a load-more after page 3 asks for 4. Overrides call
        // this first so page names the request being made.
        page = isRefresh ? 1 : page + 1;
    }

    public void requestOnCompleted() {
        finishRequest(true);
    }

    public void requestOnError() {
        finishRequest(false);
    }

    private void finishRequest(boolean success) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        // A failed refresh leaves page at 1.
        if (!success && !isRefresh) {
            // The page that failed is asked for again on the next load-more.
            page--;
        }
        if (refreshLayout != null) {
            // The finish call matches the request kind; passing false lets the layout show its
            // failure state.
            if (isRefresh) {
                refreshLayout.finishRefresh(success);
            } else {
                refreshLayout.finishLoadMore(success);
            }
        }
    }

    /**
     * Called once a page is shown (1): the rows on screen report their impressions.
     */
    public void doActionsOnTheRightTime(int action) {
        // Any other action value does nothing.
        if (action == 1) {
            // Posted so the adapter has laid out the new rows first.
            mHandler.post(() -> toNotifySlotImpValid());
        }
    }

    /**
     * The item's adapter position, counting header views; -1 when it is no longer listed.
     */
    public int getAdapterPos(FeedEntity feedEntity) {
        // The lookup relies on FeedEntity equality. With one header view, data index 2 gives
        // adapter position 3.
        int index = mAdapter.getData().indexOf(feedEntity);
        return index < 0 ? -1 : index + mAdapter.getHeaderLayoutCount();
    }

    @Override
    public void onClickShare(View v, FeedEntity feedEntity) {
        // A null item makes the share click do nothing.
        if (feedEntity == null) {
            return;
        }

        List<NewsEntity> list = feedEntity.getSubList(NewsEntity.class);
        // Only the first NewsEntity in the sub-list is shared; an empty sub-list opens no dialog.
        if (Check.hasData(list)) {
            BaseNewsInfo.SharePlatform platform = null;
            NewsEntity currentNewsData = list.get(0);
            // platform stays null when the news has no share metrics.
            if (currentNewsData.sharePlatformMetrics != null) {
                platform = new BaseNewsInfo.SharePlatform();
                platform.whatsapp = currentNewsData.sharePlatformMetrics.whatsapp;
                platform.facebook = currentNewsData.sharePlatformMetrics.facebook;
            }

            // The extra carries the news and its track into the share dialog.
            NewsExtra newsExtra = new NewsExtra();
            newsExtra.track = currentNewsData.track;
            newsExtra.newsEntity = currentNewsData;

            NewsListUtils.showNewsShareDialog(getActivity(), getChildFragmentManager(),
                    mFragmentSourceBean,
                    currentNewsData.shareUrl,
                    currentNewsData.title,
                    currentNewsData.newsId,
                    null,
                    platform,
                    true,
                    newsExtra,
                    new ShareListener() {
                        @Override
                        public void shareSuccess() {
                            // On success, the local share count is bumped and then copied into the
                            // shared metric store so other views see the same number.
                            currentNewsData.metrics.share++;
                            GMetric gMetric = SyncMetric.getInstance().getGMetric(currentNewsData.newsId);
                            gMetric.share = currentNewsData.metrics.share;

                            SyncMetric.getInstance().setGMetric(gMetric);

                            // The position is looked up when the callback fires, since the list
                            // may have changed while the dialog was open.
                            int position = getAdapterPos(feedEntity);
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void shareComplete() {
                            ShareListener.super.shareComplete();
                        }
                    });
        }
    }

    @Override
    public String getPageName() {
        // The stats page name is the fragment's current page source.
        return getCurrentPageSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments still get onResume. Only a visible page counts as shown.
        if (!isHidden()) {
            // !resumed is true only on the first showing since the view was made.
            onFragmentResume(!resumed, false);
            resumed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden page was already paused in onHiddenChanged, so it is not paused twice here.
        if (!isHidden()) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentPause();
        } else if (isResumed()) {
            onFragmentResume(!resumed, true);
            resumed = true;
        }
    }

    /**
     * The page came into view: firstVisible the first time since its view was made, fromUserVisible
     * when it was shown again rather than resumed.
     */
    public void onFragmentResume(boolean firstVisible, boolean fromUserVisible) {
        // The timer runs only on pages that opt in through isNeedPageTiming.
        if (isNeedPageTiming() && mTimer != null) {
            mTimer.start();
        }
    }

    /** The page went out of view. */
    public void onFragmentPause() {
        // Pausing is always done; with no running ticker it does nothing.
        if (mTimer != null) {
            mTimer.pause();
        }
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public boolean isNeedPageTiming() {
        // Pages opt in to time counting by overriding this.
        return false;
    }

    public void initTimer() {
        mTimer = new PageTimer();
    }

    /**
     * The rows now on screen have been seen: each visible row's provider reports its slot as a
     * valid impression.
     */
    public void toNotifySlotImpValid() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null || mAdapter == null) {
            return;
        }
        // Only the rows attached to the list are visited, that is, those laid out on screen.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // The adapter position minus headers gives the data index: with one header, position 4
            // gives index 3. Header and footer rows, and rows with no position (-1), fall outside
            // the range and are skipped.
            int position = holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
            if (holder instanceof BaseViewHolder && position >= 0 && position < mAdapter.getData().size()) {
                FeedEntity feedEntity = mAdapter.getData().get(position);
                // A row whose type has no feed provider reports nothing.
                BaseFeedItemProvider provider = mAdapter.getFeedProvider(feedEntity.itemType);
                if (provider != null) {
                    provider.onSlotImpValid((BaseViewHolder) holder, feedEntity, new SlotImpValidEvent());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so a re-created view registers again.
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            // This stops the ticker so it does not keep firing after the view is gone.
            mTimer.pause();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed in onDestroy rather than onDestroyView, so subscriptions outlive view
        // re-creation; the adapter shares this disposable. RxJava disposes anything added after
        // this at once.
        mCompositeDisposable.dispose();
    }
}

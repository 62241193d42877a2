/*
 * Shows one author's content feed in a pull-to-refresh list and fills it from the load state that
 * AuthorFeedContentViewModel publishes through LiveData. onViewCreated binds the layout and reads
 * authorId, then initView builds the list and its adapter. When the root fragment is visible,
 * onFragmentResume asks for a refresh. requestData builds paging params and starts the view model
 * call, and handleLoadResult reacts to each result code: 0 loading, 1 data, 2 empty, 3 network
 * error. On a refresh it replaces the items, and on a load-more it appends them. The retry
 * listeners on the exception view call back into requestData(true).
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.base.network.params.CommonParams;
import com.dallatia.eagleee.base.widget.exception.DataEmptyView;
import com.dallatia.eagleee.base.widget.exception.NetworkErrorView;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.SmartRefreshHeader;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.TextFadeCrossRefreshFooter;
import com.dallatia.eagleee.bisns.helper.AdDataInsertHelper;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.base.BaseSlotFeedFragment;
import com.dallatia.eagleee.bisns.main.explore.ExploreFragment;
import com.dallatia.eagleee.bisns.stats.AppStatsUtils;
import com.dallatia.eagleee.databinding.FragmentAuthorFeedContentBinding;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.dallatia.eagleee.modules.base.adapter.OnNoDoubleItemChildClickListener;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.velvirio.core.util.Check;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class AuthorFeedContentFragment extends
BaseSlotFeedFragment<FragmentAuthorFeedContentBinding, AuthorFeedContentViewModel> {
    public static final String TAG = "AuthorFeedContentFragment";
    /**
     * Set through setExploreListener, or in onAttach when the host context implements the
     * interface; cleared again in onDetach.
     */
    public ExploreFragment.ExploreListener exploreListener;
    public FragmentAuthorFeedContentBinding binding;
    /**
     * Read from the "authorId" argument in onViewCreated; stays null when the fragment has no
     * arguments.
     */
    public String authorId;

    /**
     * contentType and pageSize go straight to the view model call as separate arguments, while the
     * params object takes its page size from getPageSize().
     */
    public int contentType = 0;
    public int pageSize = 8;

    public final void initView() {
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        List<FeedEntity> list = new ArrayList<>();
        // The adapter starts empty; handleLoadResult fills it later with setList or addData.
        mAdapter = new FeedAdapter(list, mCompositeDisposable);
        mAdapter.setOnItemChildClickListener(new OnNoDoubleItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<FeedEntity> list = mAdapter.getData();
                // A click can report a position past the current data, for example while the list
                // is being replaced, so return rather than index out of bounds.
                if (position >= list.size()) {
                    return;
                }

                FeedEntity entity = list.get(position);

                view.getId();
            }
        });
        mAdapter.setFeedListener(this);
        binding.rvList.setAdapter(mAdapter);
    }

    @Override
    public View getNetworkErrorView() {
        NetworkErrorView networkErrorView = new NetworkErrorView(getContext());
        // Retry scrolls back to the top and starts the refresh layout's auto refresh, which goes
        // through the normal pull-to-refresh path.
        networkErrorView.setRefreshListener(() -> {
            refreshPageData();
        });
        return networkErrorView;
    }

    @Override
    public View getEmptyView() {
        return new DataEmptyView(getContext());
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return new TextFadeCrossRefreshFooter(getContext(), R.string.load_more_content);
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return new SmartRefreshHeader(getContext());
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.rvList;
    }

    @Override
    public void initViewModel() {
        // The custom factory exists so the view model can be built with mFragmentSourceBean; the
        // CreationExtras overload defers to the interface default, which ends in the one-argument
        // create below.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return ViewModelProvider.Factory.super.create(modelClass, extras);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new AuthorFeedContentViewModel(mFragmentSourceBean);
            }
        }).get(AuthorFeedContentViewModel.class);

        // The observer is tied to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered to handleLoadResult.
        mViewModel.getFeedSummaryLivedata().observe(getViewLifecycleOwner(), listLoadResultCallback -> {
            handleLoadResult(listLoadResultCallback);
        });
    }

    private void handleLoadResult(LoadResultCallback<FeedSummary> loadResultCallback) {
        switch (loadResultCallback.getResultCode()) {
            case 0:
                // The loading spinner shows only on an empty list and hides the exception view;
                // when items already exist they stay on screen and the spinner is hidden.
                if (Check.noData(mAdapter.getData())) {
                    binding.ivLoading.setVisibility(View.VISIBLE);
                    binding.exceptionView.setVisibility(View.GONE);
                } else {
                    binding.ivLoading.setVisibility(View.GONE);
                }
                break;
            case 1:
                FeedSummary data = loadResultCallback.getData();
                // requestOnCompleted and the view resets run before the null check, so the loading
                // state ends even when the response carries no data.
                requestOnCompleted();
                binding.ivLoading.setVisibility(View.GONE);
                binding.exceptionView.setVisibility(View.GONE);
                if (data == null) {
                    return;
                }

                // Ads are merged into the incoming slots; on refresh the old items are passed as
                // null because setList is about to replace them, and on load-more the current
                // items are passed along.
                AdDataInsertHelper.insertForuAd(ADModule.NEWS_FEED, isRefresh ? null : mAdapter.getData(), data.slots);
                if (isRefresh) {
                    mAdapter.setList(data.slots);
                } else {
                    mAdapter.addData(data.slots);
                }
                doActionsOnTheRightTime(1);
                break;
            // Network error: with no items a full-page error view appears whose retry refreshes
            // again; with items already shown only a toast appears, so the existing content stays.
            case 3:
                requestOnError();
                if (Check.noData(mAdapter.getData())) {
                    binding.ivLoading.setVisibility(View.GONE);
                    binding.exceptionView.setVisibility(View.VISIBLE);
                    binding.exceptionView.showNetworkExceptionView();
                    binding.exceptionView.setRefreshListener(new NetworkErrorRefreshListener(this));
                } else {
                    Toast.makeText(getContext(), R.string.no_netWork, Toast.LENGTH_SHORT).show();
                }
                break;
            // Empty result: the same split, with the empty-data view and its retry when the list
            // is empty and a "no more content" toast otherwise.
            case 2:
                requestOnError();
                if (Check.noData(mAdapter.getData())) {
                    binding.ivLoading.setVisibility(View.GONE);
                    binding.exceptionView.setVisibility(View.VISIBLE);
                    binding.exceptionView.showDataEmptyView();
                    binding.exceptionView.setRefreshListener(new EmptyViewRefreshListener(this));
                } else {
                    Toast.makeText(getContext(), R.string.no_more_content, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void refreshPageData() {
        // binding is assigned only in onViewCreated, so a call that comes before that returns
        // here.
        if (binding == null) {
            return;
        }
        binding.rvList.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_author_feed_content;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // binding must be set before super.onViewCreated, because getRefreshLayout and
        // getRecyclerView read it and would throw if called while it is still null.
        binding = FragmentAuthorFeedContentBinding.bind(mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            authorId = bundle.getString("authorId");
        }

        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onFragmentResume(boolean rootFragmentVisible, boolean lastFragmentVisible) {
        super.onFragmentResume(rootFragmentVisible, lastFragmentVisible);
        // The feed is refreshed only when the root fragment is visible; the ad scene is reported
        // on every resume.
        if (rootFragmentVisible) {
            requestData(true);
        }

        AdManager.getInstance().inOnlineScene(AdReqScene.EXPLORE_IMP);
    }

    @Override
    public String getCurrentPageSource() {
        return "author_feed_content";
    }

    @Override
    public String getCurrentRouteSource() {
        return "R9";
    }


    @Override
    public void requestData(boolean refresh) {
        // Skip while a load is pending (result code 0), so a resume and a pull-to-refresh do not
        // start two calls at once.
        if (mViewModel == null || (mViewModel.isFeedSummaryLoading())) {
            return;
        }

        super.requestData(refresh);
        BaseFeedRequestParams params = new BaseFeedRequestParams();
        params.setPage(page);
        params.setPageSize(getPageSize());
        String action;
        // Direction 2 marks a refresh and 1 a load-more; the matching action string is logged with
        // the request stats below.
        if (refresh) {
            params.setDirect(2);
            action = "refresh";
        } else {
            params.setDirect(1);
            action = "load";
        }

        params.setCommonParams(new CommonParams.Builder()
                .setSourceBean(mFragmentSourceBean)
                .build());


        mViewModel.getPgcContentFeedList(params, page, pageSize, authorId, contentType);
        AppStatsUtils.onListRequest(getCurrentPageSource(), action, mFragmentSourceBean);
    }

    public void setExploreListener(ExploreFragment.ExploreListener exploreListener) {
        this.exploreListener = exploreListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Picks up the host as the listener only when it implements the interface; a listener set
        // through setExploreListener before this is replaced then.
        if (context instanceof ExploreFragment.ExploreListener) {
            this.exploreListener = (ExploreFragment.ExploreListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.exploreListener = null;
    }

    public interface ExploreListener {
        void jumpToForUPage();
    }
}

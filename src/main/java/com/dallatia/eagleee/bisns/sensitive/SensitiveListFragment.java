/*
 * Shows the sensitive feed as a RecyclerView with a pull-to-refresh header and a load-more footer,
 * fed by a SensitiveListViewModel whose result codes drive the loading, content, empty and
 * network-error states. onViewCreated binds the view, runs the base setup, builds the adapter and
 * only then starts the view model. requestData maps refresh and load-more onto the view model.
 * Completed pages pass through AdDataInsertHelper before reaching the adapter, replacing its list
 * on refresh and appending otherwise.
 */
package com.dallatia.eagleee.bisns.sensitive;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.widget.exception.CommonExceptionView;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.SmartRefreshHeader;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.TextFadeCrossRefreshFooter;
import com.dallatia.eagleee.bisns.helper.AdDataInsertHelper;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.base.BaseSlotFeedFragment;
import com.dallatia.eagleee.databinding.TopicFragmentBinding;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.velvirio.core.util.Check;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class SensitiveListFragment extends BaseSlotFeedFragment<TopicFragmentBinding, SensitiveListViewModel> {

    public static final String TAG = "SensitiveListFragment";

    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.topic_fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mBinding.rvList;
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
        return mBinding.refreshLayout;
    }

    @Override
    public void initViewModel() {
        // A custom factory is needed so the view model receives mFragmentSourceBean; the unchecked
        // cast holds because only SensitiveListViewModel is requested from this provider.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SensitiveListViewModel(mFragmentSourceBean);
            }
        }).get(SensitiveListViewModel.class);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view registers a fresh one.
        mViewModel.getFeedList().observe(getViewLifecycleOwner(), new Observer<LoadResultCallback<List<FeedEntity>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<FeedEntity>> result) {
                switch (result.getResultCode()) {
                    // The spinner shows only while the adapter holds no rows and also hides any
                    // earlier exception view; with rows present it is hidden so existing content
                    // stays in view.
                    case 0: // loading
                        if (Check.noData(mAdapter.getData())) {
                            mBinding.ivLoading.setVisibility(View.VISIBLE);
                            mBinding.exceptionView.setVisibility(View.GONE);
                        } else {
                            mBinding.ivLoading.setVisibility(View.GONE);
                        }
                        break;
                    case 1: // completed
                        requestOnCompleted();
                        mBinding.ivLoading.setVisibility(View.GONE);
                        mBinding.exceptionView.setVisibility(View.GONE);
                        // Ads are inserted into result.getData() before the adapter sees it; on
                        // refresh the current rows are passed as null because they are about to be
                        // replaced, while load-more passes the rows already shown.
                        AdDataInsertHelper.insertForuAd(ADModule.NEWS_FEED, isRefresh ? null : mAdapter.getData(), result.getData());
                        if (isRefresh) {
                            mAdapter.setList(result.getData());
                        } else {
                            mAdapter.addData(result.getData());
                        }
                        doActionsOnTheRightTime(1);
                        break;
                    case 2: // no data
                        // No data: with an empty adapter the exception view shows the empty state
                        // and its retry calls start again; with rows already shown only a toast
                        // says there is no more content.
                        requestOnError();
                        if (Check.noData(mAdapter.getData())) {
                            mBinding.ivLoading.setVisibility(View.GONE);
                            mBinding.exceptionView.setVisibility(View.VISIBLE);
                            mBinding.exceptionView.showDataEmptyView();
                            mBinding.exceptionView.setRefreshListener(new CommonExceptionView.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    mViewModel.start();
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), R.string.no_more_content, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3: // network error
                        // Network error follows the same split: an empty adapter gets the network
                        // exception view with retry through start, otherwise only a toast.
                        requestOnError();
                        if (Check.noData(mAdapter.getData())) {
                            mBinding.ivLoading.setVisibility(View.GONE);
                            mBinding.exceptionView.setVisibility(View.VISIBLE);
                            mBinding.exceptionView.showNetworkExceptionView();
                            mBinding.exceptionView.setRefreshListener(new CommonExceptionView.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    mViewModel.start();
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), R.string.no_netWork, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void initViews() {
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });

        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);

        mBinding.rvList.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, shares the fragment's mCompositeDisposable and
        // reports feed events back to this fragment.
        mAdapter = new FeedAdapter(new ArrayList(), mCompositeDisposable);

        mAdapter.setFeedListener(this);

        mBinding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mBinding is bound from mRootView before the base setup runs; start comes after initViews
        // so mAdapter already exists when the observer handles the first result.
        mBinding = TopicFragmentBinding.bind(mRootView);
        super.onViewCreated(view, savedInstanceState);
        initViews();
        mViewModel.start();
    }

    @Override
    public void requestData(boolean isRefresh) {
        // The base class runs first, then the flag selects refresh for a pull-down or loadMore for
        // the footer.
        super.requestData(isRefresh);
        if (isRefresh) {
            mViewModel.refresh();
        } else {
            mViewModel.loadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

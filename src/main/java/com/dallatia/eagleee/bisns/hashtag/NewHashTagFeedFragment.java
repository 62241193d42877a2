package com.dallatia.eagleee.bisns.hashtag;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.SmartRefreshHeader;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.TextFadeCrossRefreshFooter;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.bisns.main.base.BaseSlotFeedFragment;
import com.dallatia.eagleee.databinding.TopicFragmentBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import java.util.ArrayList;

/**
 * The news of the hashtag named by the "tag_id" argument, with pull-to-refresh and load-more.
 */
public class NewHashTagFeedFragment extends BaseSlotFeedFragment<TopicFragmentBinding, NewHashTagFeedViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.topic_fragment;
    }

    @Override
    public String getCurrentPageSource() {
        return "hash_tag_pg";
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
        String tagId = getArguments() == null ? null : getArguments().getString("tag_id");
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new NewHashTagFeedViewModel(mFragmentSourceBean, tagId);
            }
        }).get(NewHashTagFeedViewModel.class);
        mViewModel.getFeedList().observe(getViewLifecycleOwner(), result -> {
            boolean empty = mAdapter.getData().isEmpty();
            mBinding.ivLoading.setVisibility(result.getResultCode() == 0 && empty ? View.VISIBLE : View.GONE);
            if (result.getResultCode() == 1) {
                requestOnCompleted();
                mBinding.exceptionView.setVisibility(View.GONE);
                if (isRefresh) {
                    mAdapter.setList(result.getData());
                } else {
                    mAdapter.addData(result.getData());
                }
            } else if (result.getResultCode() == 2 || result.getResultCode() == 3) {
                requestOnError();
                boolean noNet = result.getResultCode() == 3;
                if (empty) {
                    mBinding.exceptionView.setVisibility(View.VISIBLE);
                    if (noNet) {
                        mBinding.exceptionView.showNetworkExceptionView();
                    } else {
                        mBinding.exceptionView.showDataEmptyView();
                    }
                    mBinding.exceptionView.setRefreshListener(() -> mViewModel.start());
                } else {
                    Toast.makeText(getContext(), noNet ? R.string.no_netWork : R.string.no_more_content, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mBinding = TopicFragmentBinding.bind(mRootView);
        mAdapter = new FeedAdapter(new ArrayList<>(), mCompositeDisposable);
        mAdapter.setFeedListener(this);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvList.setAdapter(mAdapter);
        super.onViewCreated(view, savedInstanceState);
        isRefresh = true;
        mViewModel.start();
    }

    @Override
    public void requestData(boolean isRefresh) {
        super.requestData(isRefresh);
        if (isRefresh) {
            mViewModel.refresh();
        } else {
            mViewModel.loadMore();
        }
    }
}

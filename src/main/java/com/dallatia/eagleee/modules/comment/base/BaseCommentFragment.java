package com.dallatia.eagleee.modules.comment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.cmt.CommentAdapter;
import com.dallatia.eagleee.modules.comment.cmt.CommentListener;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedChange;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Shared comment list: loads pages of the news item's comments into a CommentAdapter, refreshes
 * and loads more through the subclass's RefreshLayout, and tells the host the comment count.
 */
public abstract class BaseCommentFragment extends BaseFragment {

    public BaseCommentViewModel mViewModel;
    public CommentAdapter mAdapter;
    public boolean isShowCommentHeader;
    private CommentListener mCommentListener;
    private int mShownCount;

    public abstract RecyclerView getRecyclerView();

    public abstract RefreshLayout getRefreshLayout();

    public void setCommentListener(CommentListener listener) {
        mCommentListener = listener;
    }

    public void setReplyClass(Class<?> cls) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowCommentHeader = getArguments() != null && getArguments().getBoolean("show_count_item", false);
        mViewModel = new ViewModelProvider(this).get(BaseCommentViewModel.class);
        mViewModel.init(getArguments(), mFragmentSourceBean);
        mShownCount = mViewModel.getCommentCount();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        mAdapter = new CommentAdapter(mViewModel.getCommentReplyList());
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            CommentFeedBean bean = mAdapter.getItem(position);
            if (v.getId() == R.id.tv_comment_status && bean.commentStatus == BaseCommentViewModel.STATUS_FAILED) {
                mViewModel.uploadComment(bean);
            }
        });
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setAdapter(mAdapter);
        RefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setOnRefreshListener(layout -> mViewModel.loadCommentList(true));
        refreshLayout.setOnLoadMoreListener(layout -> mViewModel.loadCommentList(false));
        refreshLayout.setEnableLoadMore(mViewModel.hasMore());
        mViewModel.getListChange().observe(getViewLifecycleOwner(), change -> {
            if (change != null) {
                // Each change is handled once, not again when a new view observes.
                mViewModel.getListChange().setValue(null);
                onListChange(change);
            }
        });
        if (mViewModel.startFirstLoad()) {
            mViewModel.loadCommentList(true);
        }
    }

    private void onListChange(NewsFeedChange change) {
        onListLoad(change);
        mAdapter.notifyDataSetChanged();
        RefreshLayout refreshLayout = getRefreshLayout();
        if (change.mOperate != 3) {
            refreshLayout.finishRefresh(change.mOperate != 0);
            refreshLayout.finishLoadMore(change.mOperate != 0);
            refreshLayout.setEnableLoadMore(mViewModel.hasMore());
        }
        if (mShownCount != mViewModel.getCommentCount()) {
            mShownCount = mViewModel.getCommentCount();
            if (mCommentListener != null) {
                mCommentListener.commentNumChange(mShownCount);
            }
        }
    }

    /**
     * Called after the view model's list changed and before the adapter shows it.
     */
    public void onListLoad(NewsFeedChange change) {
    }
}

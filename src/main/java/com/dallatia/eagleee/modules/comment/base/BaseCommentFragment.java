/*
 * The view model, scoped to this fragment, owns the list and paging state and survives view
 * recreation. The fragment builds its adapter over that same list and reacts once to each
 * NewsFeedChange the view model posts. setReplyClass has to be called before onCreate, because
 * onCreate fixes in the view model whether replies can be opened. Change codes 0 to 2 end a
 * refresh or load-more, 4 and 5 report a post, and 6 and 7 report a deletion.
 */
package com.dallatia.eagleee.modules.comment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.bean.CommentInfo;
import com.dallatia.eagleee.modules.comment.cmt.CommentAdapter;
import com.dallatia.eagleee.modules.comment.cmt.CommentListener;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedChange;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Shared comment list: loads pages of the news item's comments into a CommentAdapter, refreshes
 * and loads more through the subclass's RefreshLayout, and tells the host through CommentListener
 * of the comment count, posts, deletions, input requests and the replies it opens or closes.
 */
public abstract class BaseCommentFragment extends BaseFragment {

    public BaseCommentViewModel mViewModel;
    public CommentAdapter mAdapter;
    public boolean isShowCommentHeader;
    private CommentListener commentListener;
    private Class<?> replyClass;
    /**
     * Count last reported to the listener, so commentNumChange fires only when the view model's
     * count actually moves.
     */
    private int shownCount;

    public abstract RecyclerView getRecyclerView();

    public abstract RefreshLayout getRefreshLayout();

    public void setCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    /**
     * The BaseCommentReplyFragment class that a comment's replies open in; null opens none.
     */
    public void setReplyClass(Class<?> cls) {
        replyClass = cls;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowCommentHeader = getArguments() != null && getArguments().getBoolean("show_count_item", false);
        mViewModel = new ViewModelProvider(this).get(BaseCommentViewModel.class);
        // init keeps its state from the first call, so a retained view model ignores later
        // arguments but still takes the new source bean.
        mViewModel.init(getArguments(), mFragmentSourceBean);
        // Read only here, so a reply class set after onCreate does not change whether new rows
        // allow replies.
        mViewModel.setRepliesOpen(replyClass != null);
        // Starts equal to the count from the arguments, so the initial value is not reported as a
        // change.
        shownCount = mViewModel.getCommentCount();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        // The adapter wraps the view model's own list, so changes made there appear after
        // notifyDataSetChanged.
        mAdapter = new CommentAdapter(mViewModel.getCommentReplyList());
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            CommentFeedBean bean = mAdapter.getItem(position);
            int id = v.getId();
            // Tapping the status resends only a comment whose upload failed; in any other state
            // the tap does nothing.
            if (id == R.id.tv_comment_status && bean.commentStatus == BaseCommentViewModel.STATUS_FAILED) {
                mViewModel.uploadComment(bean);
            } else if (id == R.id.tv_content && commentListener != null) {
                commentListener.showCommentInput(bean);
            } else if (id == R.id.tv_comment_delete) {
                mViewModel.deleteComment(bean);
            } else if (id == R.id.tv_comment_reply || id == R.id.tv_comment_reply_more || id == R.id.cl_comment_reply) {
                openReplies(bean);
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
        // Loads only while the list is still empty, so a view recreated over a retained view model
        // reuses the rows it already has.
        if (mViewModel.startFirstLoad()) {
            mViewModel.loadCommentList(true);
        }
    }

    /**
     * Opens the comment's replies in a fragment of the reply class and hands it to the host;
     * closing it tells the host to remove it.
     */
    private void openReplies(CommentFeedBean bean) {
        // Opening replies needs a reply class, a host to show them and a server comment id; a
        // comment that has no id yet is ignored.
        if (replyClass == null || commentListener == null || !(bean.baseCommentInfo instanceof CommentInfo)
                || TextUtils.isEmpty(((CommentInfo) bean.baseCommentInfo).commentId)) {
            return;
        }
        CommentInfo info = (CommentInfo) bean.baseCommentInfo;
        BaseCommentReplyFragment fragment;
        try {
            // A class without an accessible no-argument constructor throws IllegalStateException
            // here; a class that is not a BaseCommentReplyFragment fails the cast.
            fragment = (BaseCommentReplyFragment) replyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Reply class cannot be made: " + replyClass, e);
        }
        Bundle args = new Bundle();
        args.putString("newsId", info.newsId);
        // The comment id has to be numeric, or Long.parseLong throws.
        args.putLong("root", Long.parseLong(info.commentId));
        args.putInt("newsCommentNum", info.replyCount);
        args.putString("track", getArguments() != null ? getArguments().getString("track") : null);
        // Anonymous or nameless authors are shown with the default nickname.
        args.putString("root_user", info.isAnonymous == 1 || TextUtils.isEmpty(info.userName)
                ? getString(R.string.default_nickname) : info.userName);
        args.putString("root_content", info.commentContent);
        fragment.setArguments(args);
        fragment.setOnReplyCloseListener(() -> {
            if (commentListener != null) {
                commentListener.removeReply();
            }
        });
        // The host decides where the reply fragment is shown.
        commentListener.addReply(fragment);
    }

    private void onListChange(NewsFeedChange change) {
        // Subclasses can adjust the rows before the adapter redraws.
        onListLoad(change);
        mAdapter.notifyDataSetChanged();
        RefreshLayout refreshLayout = getRefreshLayout();
        // For example, 4 gives commentPost(true), 5 commentPost(false), 6 commentDelete(true) and
        // 7 commentDelete(false); code 3, a send in progress, reports nothing.
        if (commentListener != null && change.mOperate >= 4) {
            if (change.mOperate <= 5) {
                commentListener.commentPost(change.mOperate == 4);
            } else {
                commentListener.commentDelete(change.mOperate == 6);
            }
        }
        // Code 0 is a failed load, 1 a first page and 2 a later page. Both indicators are closed
        // because the change does not say which one started the load. Load-more then stays enabled
        // only while the last page was full.
        if (change.mOperate <= 2) {
            refreshLayout.finishRefresh(change.mOperate != 0);
            refreshLayout.finishLoadMore(change.mOperate != 0);
            refreshLayout.setEnableLoadMore(mViewModel.hasMore());
        }
        // Checked after every change, so each post or delete that moves the count is reported
        // once.
        if (shownCount != mViewModel.getCommentCount()) {
            shownCount = mViewModel.getCommentCount();
            if (commentListener != null) {
                commentListener.commentNumChange(shownCount);
            }
        }
    }

    /**
     * Called after the view model's list changed and before the adapter shows it.
     */
    public void onListLoad(NewsFeedChange change) {
    }
}

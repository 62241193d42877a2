/*
 * Holds the comment rows of one news item, or of one comment's replies when a root id is given,
 * and reports every change as a NewsFeedChange code on listChange. Loading pages, sending comments
 * and deleting them all edit the same list on the main thread and then post a code. The codes are:
 * 0 load failed, 1 and 2 a first or later page, 3 sending, 4 and 5 send succeeded or failed, 6 and
 * 7 delete succeeded or failed. A count row at index 0, when present, carries commentCount. All
 * pending requests are disposed when the view model is cleared.
 */
package com.dallatia.eagleee.modules.comment.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.bean.CommentInfo;
import com.dallatia.eagleee.modules.detail.bean.serverbean.CommentReplyInfo;
import com.dallatia.eagleee.modules.detail.comment.CommentModule;
import com.dallatia.eagleee.modules.detail.comment.data.CommentRepository;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentListBean;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedChange;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Pages of one news item's comments, the comment count, and comments sent from this screen.
 */
public class BaseCommentViewModel extends ViewModel {

    public static final int STATUS_SENT = 0;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SENDING = 3;

    private final CommentRepository repository = CommentModule.provideCommentRepository();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rows shown by the fragment's adapter, which wraps this same list; every edit here happens in
     * main-thread callbacks.
     */
    private final List<CommentFeedBean> commentReplyList = new ArrayList<>();
    private final MutableLiveData<NewsFeedChange> listChange = new MutableLiveData<>();
    private SourceBean mSourceBean;
    private String newsId;
    private String topId;
    /**
     * Id of the comment whose replies are listed; 0 lists the news item's top-level comments.
     */
    private long root;
    private boolean repliesOpen;
    private int commentCount;
    /**
     * Last page loaded; load-more asks for the page after it.
     */
    private int mPage;
    private boolean hasMore = true;

    public void init(Bundle args, SourceBean sourceBean) {
        mSourceBean = sourceBean;
        // State from the first call is kept, so a retained view model ignores later arguments,
        // while the source bean is replaced on each call.
        if (newsId != null || args == null) {
            return;
        }
        newsId = args.getString("newsId");
        topId = args.getString("commentId");
        root = args.getLong("root", 0);
        // Prefers "newsCommentNum" and falls back to "news_feed_comment_number", then to 0.
        commentCount = args.getInt("newsCommentNum", args.getInt("news_feed_comment_number", 0));
    }

    /**
     * Whether the comments' replies can be opened from this list.
     */
    public void setRepliesOpen(boolean repliesOpen) {
        this.repliesOpen = repliesOpen;
    }

    public String getTopId() {
        return topId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentFeedBean> getCommentReplyList() {
        return commentReplyList;
    }

    public MutableLiveData<NewsFeedChange> getListChange() {
        return listChange;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void loadCommentList(boolean reset) {
        // For example, after page 2 a load-more asks for page 3, while a refresh always asks for
        // page 1.
        int page = reset ? 1 : mPage + 1;
        disposables.add((root != 0 ? repository.getCommentReplyList(newsId, root, page)
                : repository.getCommentList(newsId, page))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(bean -> onPageLoaded(bean, page), e -> {
                    // A failed first load turns the lone loading row into an empty row; rows
                    // already shown are kept.
                    if (commentReplyList.size() == 1 && commentReplyList.get(0).itemType == CommentFeedBean.ItemType.LOADING_ITEM) {
                        commentReplyList.set(0, row(CommentFeedBean.ItemType.EMPTY_ITEM));
                    }
                    listChange.setValue(new NewsFeedChange(0));
                }));
    }

    private void onPageLoaded(CommentListBean bean, int page) {
        // A missing list is treated as an empty page.
        List<CommentReplyInfo> infos = bean.commentReplyInfos != null ? bean.commentReplyInfos : new ArrayList<>();
        Set<String> shownIds = new HashSet<>();
        // Page 1 replaces the whole list, including comments sent from this screen. Later pages
        // first collect the ids already shown.
        if (page == 1) {
            commentReplyList.clear();
        } else {
            for (CommentFeedBean b : commentReplyList) {
                if (b.baseCommentInfo instanceof CommentInfo) {
                    shownIds.add(((CommentInfo) b.baseCommentInfo).commentId);
                }
            }
        }
        for (CommentReplyInfo info : infos) {
            // Comments sent since the first page push older ones onto the next page again.
            if (shownIds.contains(info.commentId)) {
                continue;
            }
            CommentFeedBean feedBean = new CommentFeedBean(toCommentInfo(info));
            feedBean.itemType = CommentFeedBean.ItemType.COMMENT_ITEM;
            commentReplyList.add(feedBean);
        }
        // An empty result leaves a single empty row so the list still shows something.
        if (commentReplyList.isEmpty()) {
            commentReplyList.add(row(CommentFeedBean.ItemType.EMPTY_ITEM));
        }
        mPage = page;
        // Measured on the raw page before duplicates are dropped, so a full page keeps paging even
        // when every row was a duplicate.
        hasMore = infos.size() >= CommentRepository.COMMENT_LIST_PAGE_SIZE;
        listChange.setValue(new NewsFeedChange(page == 1 ? 1 : 2));
    }

    private CommentInfo toCommentInfo(CommentReplyInfo info) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.commentId = info.commentId;
        commentInfo.newsId = newsId;
        commentInfo.commentContent = info.commentContentBean != null ? info.commentContentBean.content : null;
        commentInfo.isAnonymous = info.isAnonymous;
        commentInfo.userName = info.commentUserBean != null ? info.commentUserBean.userName : null;
        commentInfo.likeCount = info.likeCount;
        commentInfo.isLiked = info.commentChecked;
        commentInfo.replyCount = info.rcount;
        // Replies open only from a top-level list whose host set a reply class.
        commentInfo.canReply = root == 0 && repliesOpen;
        String userId = AccountModule.provideAccountRepository().getUserIdOrPgcId();
        // A comment is the user's own only when a non-empty user id matches the author's sid.
        commentInfo.isMine = info.commentUserBean != null && !TextUtils.isEmpty(userId)
                && userId.equals(info.commentUserBean.sid);
        return commentInfo;
    }

    private static CommentFeedBean row(int itemType) {
        CommentFeedBean bean = new CommentFeedBean();
        bean.itemType = itemType;
        return bean;
    }

    /**
     * Puts a new comment at the top of the list (below the count row) and sends it.
     */
    public void uploadCommentInsert(CommentReplyInfo replyInfo, String content, String isAnonymous,
                                    int commentPosition, String authorId, Long root) {
        // Builds the reply info from local data so the row can show before the server answers; a
        // null author id is passed as an empty string.
        CommentReplyInfo info = repository.getCommentReplyInfoWithLocalData(replyInfo, content, null, null,
                isAnonymous, authorId == null ? "" : authorId);
        CommentInfo commentInfo = toCommentInfo(info);
        // Comments sent from this screen always count as the user's own.
        commentInfo.isMine = true;
        CommentFeedBean bean = new CommentFeedBean(commentInfo);
        bean.itemType = CommentFeedBean.ItemType.COMMENT_ITEM;
        // The loading and empty placeholders are removed, since the list now holds a real comment.
        commentReplyList.removeIf(b -> b.itemType == CommentFeedBean.ItemType.EMPTY_ITEM
                || b.itemType == CommentFeedBean.ItemType.LOADING_ITEM);
        boolean hasCountRow = !commentReplyList.isEmpty()
                && commentReplyList.get(0).itemType == CommentFeedBean.ItemType.COMMENT_COUNT_ITEM;
        // For example, with a count row at index 0 the new comment goes to index 1; otherwise it
        // goes to the top.
        commentReplyList.add(hasCountRow ? 1 : 0, bean);
        upload(bean, root);
    }

    /**
     * Sends a comment again, e.g. one whose first upload failed, with its current text.
     */
    public void uploadComment(CommentFeedBean bean) {
        // A row dropped by a page-1 refresh is put back at the top before it is resent.
        if (!commentReplyList.contains(bean)) {
            boolean hasCountRow = !commentReplyList.isEmpty()
                    && commentReplyList.get(0).itemType == CommentFeedBean.ItemType.COMMENT_COUNT_ITEM;
            commentReplyList.add(hasCountRow ? 1 : 0, bean);
        }
        // No root is passed, so upload falls back to this list's own root.
        upload(bean, null);
    }

    private void upload(CommentFeedBean bean, Long root) {
        // Each attempt gets a new request id, and code 3 makes the row show as sending.
        bean.commentStatus = STATUS_SENDING;
        bean.uploadRequestId = UUID.randomUUID().toString();
        listChange.setValue(new NewsFeedChange(3));
        // newsId has to be numeric for Long.valueOf. The given root, or else this list's root
        // (null on a top-level list), goes into both root arguments.
        disposables.add(repository.uploadWebComment(Long.valueOf(newsId), 1, bean.baseCommentInfo.commentContent,
                        bean.baseCommentInfo.isAnonymous, root != null ? root : replyRoot(),
                        root != null ? root : replyRoot(), mSourceBean, bean.uploadRequestId)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<>())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    bean.commentStatus = STATUS_SENT;
                    // The server's id replaces the local one, so replies and deletes can use it.
                    if (response.getData() != null && bean.baseCommentInfo instanceof CommentInfo) {
                        ((CommentInfo) bean.baseCommentInfo).commentId = response.getData().commentId;
                    }
                    // The count grows only after the server accepts the comment.
                    setCommentCount(commentCount + 1);
                    listChange.setValue(new NewsFeedChange(4));
                }, e -> {
                    // The row is marked failed, and the fragment resends it when its status is
                    // tapped.
                    bean.commentStatus = STATUS_FAILED;
                    listChange.setValue(new NewsFeedChange(5));
                }));
    }

    private Long replyRoot() {
        // A root of 0 means a top-level list and is sent as null.
        return root != 0 ? root : null;
    }

    private void setCommentCount(int count) {
        commentCount = count;
        // When a count row leads the list, the new count is also written into it for the adapter
        // to show.
        if (!commentReplyList.isEmpty() && commentReplyList.get(0).itemType == CommentFeedBean.ItemType.COMMENT_COUNT_ITEM) {
            commentReplyList.get(0).extra = commentCount;
        }
    }

    /**
     * Deletes one of the user's comments on the server, then from the list; its replies go with
     * it.
     */
    public void deleteComment(CommentFeedBean bean) {
        // Only rows carrying CommentInfo can be deleted; for any other row the cast throws.
        CommentInfo info = (CommentInfo) bean.baseCommentInfo;
        JSONObject params = new JSONObject();
        params.put("rpid", info.commentId);
        params.put("oid", newsId);
        params.put("type", 1);
        // The body carries the comment id as rpid and the news id as oid.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString());
        disposables.add(CommentModule.provideNewsRemoteDataSource()
                .reportDeleteComment(UUID.randomUUID().toString(), AccountModule.provideAccountRepository().getAuthorization(), body)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<>())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    // The row leaves the list only after the server confirms the delete.
                    commentReplyList.remove(bean);
                    // The deleted comment's replies are subtracted too. For example, a count of 10
                    // and a comment with 3 replies gives 6, and the result never goes below 0.
                    setCommentCount(Math.max(0, commentCount - 1 - info.replyCount));
                    // If nothing, or only the count row, is left, an empty row is added.
                    if (commentReplyList.isEmpty() || (commentReplyList.size() == 1
                            && commentReplyList.get(0).itemType == CommentFeedBean.ItemType.COMMENT_COUNT_ITEM)) {
                        commentReplyList.add(row(CommentFeedBean.ItemType.EMPTY_ITEM));
                    }
                    listChange.setValue(new NewsFeedChange(6));
                }, e -> listChange.setValue(new NewsFeedChange(7))));
    }

    /**
     * True while the first page has not arrived yet; puts a loading row in the empty list.
     */
    public boolean startFirstLoad() {
        // Existing rows mean the view was recreated over a retained model, and without a news id
        // nothing can be loaded.
        if (!commentReplyList.isEmpty() || TextUtils.isEmpty(newsId)) {
            return false;
        }
        commentReplyList.add(row(CommentFeedBean.ItemType.LOADING_ITEM));
        return true;
    }

    @Override
    protected void onCleared() {
        // Disposes pending loads, uploads and deletes, so no callback touches the list after the
        // screen is gone.
        disposables.clear();
    }
}

/*
 * Binds one comment row from a CommentFeedBean whose baseCommentInfo is normally a CommentInfo.
 * Likes, replies and delete need a server commentId, so a comment still sending or failed shows
 * only its name, text and status. A like click flips the state on the server. It then records the
 * new state in EagleDao and updates the CommentInfo in place, and it redraws the row only if the
 * row still shows that same comment.
 */
package com.dallatia.eagleee.modules.comment.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.database.EagleDao;
import com.dallatia.eagleee.modules.comment.base.BaseCommentViewModel;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.bean.CommentInfo;
import com.dallatia.eagleee.modules.detail.comment.CommentModule;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

/**
 * A comment: its author, text, send status and like count, with a like button that likes or
 * unlikes it on the server, its reply count and reply button, and a delete button on the user's
 * own comments.
 */
public class CommentItemProvider extends BaseItemProvider<CommentFeedBean> {

    @Override
    public int getItemViewType() {
        return CommentFeedBean.ItemType.COMMENT_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_item;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentFeedBean item) {
        Context context = helper.itemView.getContext();
        // Any other BaseCommentInfo subtype leaves info null, and the row then shows the default
        // nickname with no like, reply or delete controls.
        CommentInfo info = item.baseCommentInfo instanceof CommentInfo ? (CommentInfo) item.baseCommentInfo : null;
        // Anonymous comments (isAnonymous 1) and comments with no author name both show the
        // default nickname.
        String name = info == null || info.isAnonymous == 1 || TextUtils.isEmpty(info.userName)
                ? context.getString(R.string.default_nickname) : info.userName;
        helper.setText(R.id.tv_user_name, name);
        helper.setText(R.id.tv_content, item.baseCommentInfo != null ? item.baseCommentInfo.commentContent : "");

        TextView status = helper.getView(R.id.tv_comment_status);
        status.setVisibility(item.commentStatus == BaseCommentViewModel.STATUS_SENDING
                || item.commentStatus == BaseCommentViewModel.STATUS_FAILED ? View.VISIBLE : View.GONE);
        // The text is set even while the status view is hidden. Only STATUS_FAILED picks the
        // failed text; every other status shows the sending text.
        status.setText(item.commentStatus == BaseCommentViewModel.STATUS_FAILED
                ? R.string.comment_status_failed : R.string.comment_status_sending);

        TextView like = helper.getView(R.id.tv_comment_like);
        TextView likeCount = helper.getView(R.id.tv_comment_like_count);
        // The tag records which CommentInfo the row currently shows. like() compares it when its
        // response arrives, because the view may have been recycled in the meantime.
        likeCount.setTag(info);
        boolean canLike = info != null && !TextUtils.isEmpty(info.commentId);
        like.setVisibility(canLike ? View.VISIBLE : View.GONE);
        likeCount.setVisibility(canLike ? View.VISIBLE : View.GONE);
        // The reply button needs a server id and canReply. The reply panel below additionally
        // needs at least one reply.
        helper.getView(R.id.tv_comment_reply).setVisibility(!canLike || !info.canReply ? View.GONE : View.VISIBLE);
        helper.getView(R.id.cl_comment_reply).setVisibility(!canLike || !info.canReply || info.replyCount == 0 ? View.GONE : View.VISIBLE);
        // The count text is set only when there are replies. When there are none, the panel
        // holding it is hidden, so stale text from a recycled row is never seen.
        if (canLike && info.replyCount > 0) {
            helper.setText(R.id.tv_comment_reply_more, context.getResources()
                    .getQuantityString(R.plurals.comment_reply_count, info.replyCount, info.replyCount));
        }
        helper.getView(R.id.tv_comment_delete).setVisibility(!canLike || !info.isMine ? View.GONE : View.VISIBLE);
        // Rows without a commentId return before a click listener is set. Their like button is
        // hidden, so a listener left over from a recycled row can't be tapped.
        if (!canLike) {
            return;
        }
        bindLike(like, likeCount, info);
        like.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                like(like, likeCount, info);
            }
        });
    }

    private static void bindLike(TextView like, TextView likeCount, CommentInfo info) {
        int color = ContextCompat.getColor(like.getContext(), info.isLiked ? R.color.comment_list_liked : R.color.comment_list_secondary);
        like.setText(info.isLiked ? R.string.comment_liked : R.string.comment_like);
        like.setTextColor(color);
        likeCount.setTextColor(color);
        likeCount.setText(String.valueOf(info.likeCount));
    }

    private static void like(TextView like, TextView likeCount, CommentInfo info) {
        // The new state is the opposite of the one held at click time. For example, a liked
        // comment sends 0 (unlike).
        boolean liked = !info.isLiked;
        // The EagleDao write runs before the switch to the main thread. commentId must parse as a
        // long, or the write throws, the error goes to the empty handler, and the row keeps its
        // old state.
        CommentModule.provideCommentRepository()
                .likeNewsComment(info.commentId, -1, liked ? 1 : 0, info.newsId, null, null)
                // Kept where the comment list reads it, so the next load shows the like.
                .doOnNext(response -> EagleDao.getINSTANCE().setCommentStatus(Long.parseLong(info.commentId), liked ? 1 : 0))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    info.isLiked = liked;
                    if (response.getData() instanceof JSONObject) {
                        // The server's count wins when the response body is a JSON object.
                        // Otherwise the count is adjusted locally, for example 5 becomes 6 on a
                        // like and 4 on an unlike.
                        info.likeCount = ((JSONObject) response.getData()).getIntValue("likeCount");
                    } else {
                        info.likeCount += liked ? 1 : -1;
                    }
                    // The row may show another comment by now.
                    if (likeCount.getTag() == info) {
                        bindLike(like, likeCount, info);
                    }
                }, e -> {
                });
    }
}

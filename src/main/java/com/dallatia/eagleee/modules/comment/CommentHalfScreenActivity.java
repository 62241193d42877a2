/*
 * Hosts a CommentBlackFragment for one news item in a half-screen layout, built from the launching
 * intent's extras. The activity reacts only to comment-count changes, which it writes into the
 * fragment's title; the other CommentListener callbacks are empty. The fragment can call back into
 * goBack and getAuthorId.
 */
package com.dallatia.eagleee.modules.comment;

import android.content.Intent;
import android.os.Bundle;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.cmt.CommentBlackFragment;
import com.dallatia.eagleee.modules.comment.cmt.CommentListener;

/**
 * Half-screen comments of one news item. Extras: newsId, news_feed_comment_number, track,
 * CommentIsShowInput, commentId, comment and the news author's authorId.
 */
public class CommentHalfScreenActivity extends BaseActivity {

    /**
     * Assigned only when this activity creates the fragment; after recreation from saved state the
     * fragment manager restores the fragment and this field stays null.
     */
    private CommentBlackFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // here would put a second one in the container.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            fragment = CommentBlackFragment.generateInstance(intent.getStringExtra("newsId"),
                    intent.getIntExtra("news_feed_comment_number", 0), intent.getStringExtra("track"),
                    intent.getBooleanExtra("CommentIsShowInput", false), intent.getStringExtra("commentId"),
                    intent.getStringExtra("comment"), null, new CommentListener() {
                        @Override
                        public void commentNumChange(int num) {
                            // For example, 12 gives "12 " followed by the comments string
                            // resource.
                            fragment.setCommentTitle(num + " " + getString(R.string.comments));
                        }

                        @Override
                        public void showCommentInput(CommentFeedBean commentInfo) {
                        }

                        @Override
                        public void commentPost(boolean isPost) {
                        }

                        @Override
                        public void commentDelete(boolean isDelete) {
                        }

                        @Override
                        public void removeReply() {
                        }

                        @Override
                        public void addReply(BaseCommentReplyFragment fragment) {
                        }
                    });
            // Added under the fragment's TAG so it can be found again in the fragment manager.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.comment_half_screen_container, fragment, CommentBlackFragment.TAG)
                    .commit();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.comment_half_screen_activity;
    }

    @Override
    public String getCurrentPageSource() {
        return "comment_half_screen_pg";
    }

    @Override
    public String getCurrentRouteSource() {
        return "C8";
    }

    public void goBack() {
        finish();
    }

    public String getAuthorId() {
        // Read from the intent on each call; null when the launcher passed no authorId.
        return getIntent().getStringExtra("authorId");
    }
}

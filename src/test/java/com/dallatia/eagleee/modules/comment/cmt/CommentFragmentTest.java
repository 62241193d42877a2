/*
 * Hosts CommentFragment inside a bare FragmentActivity whose content is a container with
 * R.id.cmt_container, against a per-test NewsServer with a user token set. The adapter's position
 * 0 is a count header and the comments follow from position 1, so a first page of 10 comments
 * gives 11 items. The first test checks the header, the rows and a like going from 7 to 8, both on
 * screen and on the server, and that a newly built fragment shows that comment as liked. The
 * second test passes a reply class and a CommentListener that records every callback as a string
 * and hosts the reply dialog itself. It then checks the exact order of callbacks through a post, a
 * delete, a reply and closing the replies. Each test replaces the fragment with
 * commitNowAllowingStateLoss() so its views exist immediately, then waits for the first page.
 */
package com.dallatia.eagleee.modules.comment.cmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.comment.base.BaseCommentReplyFragment;
import com.dallatia.eagleee.modules.comment.bean.CommentFeedBean;
import com.dallatia.eagleee.modules.comment.reply.NewsDetailCmtReplyFragment;
import com.dallatia.eagleee.modules.detail.comment.CommentModule;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.detail.news.detail.NewsDetailCmtReplyDialogFragment;
import com.velvirio.core.util.ActivityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        // The token makes the user count as signed in, which posting and liking rely on. tearDown
        // clears it.
        AccountModule.provideAccountRepository().authorization = "token-u1001";
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        server.stop();
    }

    @Test
    public void embeddedListShowsCountAndCommentsAndKeepsLikes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.cmt_container);
        activity.setContentView(container);
        // No reply class and no listener are passed, so the reply link stays hidden in this test.
        CommentFragment fragment = CommentFragment.generateInstance("10001", 13, null, null, "0", null, null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.cmt_container, fragment, "CommentFragment").commitNowAllowingStateLoss();
        // 11 items: the count header plus the 10 comments of the first page.
        waitFor(() -> fragment.mAdapter.getData().size() == 11);

        assertEquals("13 comments", text(row(fragment, 0), R.id.tv_comment_count));
        assertEquals("Amara Okafor", text(row(fragment, 1), R.id.tv_user_name));
        assertEquals("Does anyone know the new timetable?", text(row(fragment, 1), R.id.tv_content));
        assertEquals("Chloe Martin", text(row(fragment, 2), R.id.tv_user_name));
        assertEquals("About time!", text(row(fragment, 2), R.id.tv_content));
        assertEquals("7", text(row(fragment, 1), R.id.tv_comment_like_count));
        // No reply class: the comments' replies don't open here.
        assertEquals(View.GONE, row(fragment, 1).findViewById(R.id.tv_comment_reply).getVisibility());

        // The like must show 8 on screen and also be stored. The repository's first comment on
        // page 1 reports likeCount 8.
        row(fragment, 1).findViewById(R.id.tv_comment_like).performClick();
        waitFor(() -> "8".equals(text(row(fragment, 1), R.id.tv_comment_like_count)));
        assertEquals(8, CommentModule.provideCommentRepository().getCommentList("10001", 1)
                .blockingFirst().commentReplyInfos.get(0).likeCount);

        // A new list of the same comments shows the one liked here as liked.
        CommentFragment reloaded = CommentFragment.generateInstance("10001", 13, null, null, "0", null, null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.cmt_container, reloaded, "CommentFragment").commitNowAllowingStateLoss();
        waitFor(() -> reloaded.mAdapter.getData().size() == 11);
        assertEquals("Liked", text(row(reloaded, 1), R.id.tv_comment_like));
        assertEquals("Like", text(row(reloaded, 2), R.id.tv_comment_like));
    }

    @Test
    public void hostHearsOfPostsDeletionsAndRepliesInTheReplyClass() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.cmt_container);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The listener appends each callback in the order it fires, so whole-list equality checks
        // both which callbacks ran and their order.
        CommentFragment fragment = CommentFragment.generateInstance("10001", 13, null, null, "0",
                NewsDetailCmtReplyFragment.class, new CommentListener() {
                    @Override
                    public void commentNumChange(int num) {
                        events.add("num " + num);
                    }

                    @Override
                    public void showCommentInput(CommentFeedBean commentInfo) {
                        events.add("input");
                    }

                    @Override
                    public void commentPost(boolean isPost) {
                        events.add("post " + isPost);
                    }

                    @Override
                    public void commentDelete(boolean isDelete) {
                        events.add("delete " + isDelete);
                    }

                    @Override
                    public void removeReply() {
                        events.add("removeReply");
                        // The listener acts as the host: removeReply takes the dialog off the
                        // fragment manager by tag, and addReply shows a new
                        // NewsDetailCmtReplyDialogFragment wrapping the given reply fragment.
                        ActivityUtil.removeFragmentToActivity(fm, "NewsDetailCmtReplyDialogFragment");
                    }

                    @Override
                    public void addReply(BaseCommentReplyFragment replyFragment) {
                        events.add("addReply " + replyFragment.getClass().getSimpleName());
                        NewsDetailCmtReplyDialogFragment dialog = new NewsDetailCmtReplyDialogFragment();
                        dialog.mCmtReplyFragment = replyFragment;
                        dialog.show(fm, "NewsDetailCmtReplyDialogFragment");
                    }
                });
        fm.beginTransaction().replace(R.id.cmt_container, fragment, "CommentFragment").commitNowAllowingStateLoss();
        waitFor(() -> fragment.mAdapter.getData().size() == 11);

        // Posting fires commentPost(true) and then commentNumChange(14), and the header changes to
        // 14.
        fragment.uploadCommentInsert("Great news", "0", 0, "");
        waitFor(() -> events.contains("post true"));
        assertEquals(Arrays.asList("post true", "num 14"), events);
        assertEquals("14 comments", text(row(fragment, 0), R.id.tv_comment_count));
        // The new comment now sits at position 1. Tapping its text fires showCommentInput, and its
        // delete button is visible because the comment is the user's own.
        row(fragment, 1).findViewById(R.id.tv_content).performClick();
        row(fragment, 1).findViewById(R.id.tv_comment_delete).performClick();
        // Deleting fires commentDelete(true) and then commentNumChange(13). Position 1 goes back
        // to the first server comment, whose delete button is hidden.
        waitFor(() -> events.contains("delete true"));
        assertEquals(Arrays.asList("post true", "num 14", "input", "delete true", "num 13"), events);
        assertEquals("Does anyone know the new timetable?", text(row(fragment, 1), R.id.tv_content));
        assertEquals(View.GONE, row(fragment, 1).findViewById(R.id.tv_comment_delete).getVisibility());

        events.clear();
        // With a reply class set, the reply link calls addReply with an instance of that class.
        row(fragment, 1).findViewById(R.id.tv_comment_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("addReply NewsDetailCmtReplyFragment"), events);
        NewsDetailCmtReplyDialogFragment dialog = (NewsDetailCmtReplyDialogFragment) fm.findFragmentByTag("NewsDetailCmtReplyDialogFragment");
        BaseCommentReplyFragment replies = dialog.mCmtReplyFragment;
        // The reply list opens with a single empty item because the comment has no replies yet.
        waitFor(() -> replies.mAdapter != null && replies.mAdapter.getItem(0).itemType == CommentFeedBean.ItemType.EMPTY_ITEM);
        // The reply is posted through the view model. The view model's count and the repository's
        // reply list for this comment must both show it.
        replies.mViewModel.uploadCommentInsert(null, "Every ten minutes", "0", 0, "", null);
        waitFor(() -> replies.mViewModel.getCommentCount() == 1);
        assertEquals("Every ten minutes", CommentModule.provideCommentRepository().getCommentReplyList("10001", 1013, 1)
                .blockingFirst().commentReplyInfos.get(0).commentContentBean.content);
        // Closing the reply view fires removeReply, which leaves no dialog under its tag.
        dialog.requireView().findViewById(R.id.reply_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("addReply NewsDetailCmtReplyFragment", "removeReply"), events);
        assertNull(fm.findFragmentByTag("NewsDetailCmtReplyDialogFragment"));
    }

    /**
     * Returns null for positions that have no view holder, so it is only used after the list has
     * been populated.
     */
    private static View row(CommentFragment fragment, int position) {
        return fragment.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Up to 100 rounds of 50 ms sleep followed by idle(), which runs only tasks already due
     * without moving the looper clock. It does not assert, so callers check the outcome
     * afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

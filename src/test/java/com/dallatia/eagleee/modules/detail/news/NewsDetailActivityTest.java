/*
 * Drives the news detail screen end to end against a stub news server. It covers opening an
 * article, sharing, liking, favouriting and following, expanding related news, arriving from a
 * hashtag feed, the error view and retry, posting a comment from the bottom bar, and recreation.
 * Each test starts its own server, points the app at it through the eagleee.server property and
 * signs in with token-u1001. Server answers arrive off the main thread, so tests wait with settle,
 * which polls a condition while idling the main looper.
 */
package com.dallatia.eagleee.modules.detail.news;

import static com.dallatia.eagleee.bisns.sensitive.SensitiveListActivityTest.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.comment.cmt.CommentFragment;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.detail.news.detail.NewsDetailAdapterV2;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        AccountModule.provideAccountRepository().authorization = "token-u1001";
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().authorization = null;
        System.clearProperty("eagleee.server");
        server.stop();
    }

    /** Runs main-thread work until done holds, giving the server's answers time to come back. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds; each sleeps 50 ms of real time and advances the main looper by
        // 600 ms of simulated time, so delayed posts run too. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertTrue(done.getAsBoolean());
    }

    private static NewsDetailActivity open(String newsId) throws InterruptedException {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.generateIntent(newsId)).setup().get();
        // The detail counts as loaded once the fragment exists and the like count shows something
        // other than empty or 0.
        settle(() -> activity.fragment != null && text(activity, R.id.tv_like_num).length() > 0
                && !"0".contentEquals(text(activity, R.id.tv_like_num)));
        return activity;
    }

    private static CharSequence text(NewsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void linkOpensTheArticleWithItsAuthorAndCounts() throws Exception {
        NewsDetailActivity activity = open("10001");
        assertEquals("City council approves new bus routes", activity.getTitle().toString());
        assertEquals("Lagos Daily", text(activity, R.id.tv_title_author_name).toString());
        // 42 likes and 5 shares are the counts the server holds for news 10001.
        assertEquals("42", text(activity, R.id.tv_like_num).toString());
        assertEquals("5", text(activity, R.id.tv_share_num).toString());
        // The WebView must have been given the article's page URL.
        assertEquals("https://cdn.newsapp.example/news/10001.html",
                shadowOf(activity.fragment.webWrapper.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theShareDialogOpensAndAShareBumpsTheCount() throws Exception {
        NewsDetailActivity activity = open("10001");
        // installApp registers the Facebook package so that its share target can take the intent.
        installApp(activity, "com.facebook.katana");
        activity.findViewById(R.id.iv_share_big).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.fragment.shareDialog.requireView().findViewById(R.id.share_facebook).performClick();
        // The share starts an intent aimed at that package, and the share count goes from 5 to 6.
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals("6", text(activity, R.id.tv_share_num).toString());
    }

    @Test
    public void likeFavouriteAndFollowChangeTheBar() throws Exception {
        NewsDetailActivity activity = open("10001");
        View like = activity.findViewById(R.id.fl_like);
        // The first click adds a like, taking 42 to 43; after one simulated second, the next click
        // takes it back to 42.
        like.performClick();
        assertEquals("43", text(activity, R.id.tv_like_num).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        like.performClick();
        assertEquals("42", text(activity, R.id.tv_like_num).toString());

        View collect = activity.findViewById(R.id.iv_collect);
        collect.performClick();
        assertTrue(collect.isSelected());

        // Following needs a server round trip, so the label is awaited with settle rather than
        // checked at once.
        TextView follow = activity.findViewById(R.id.tv_title_follow);
        follow.performClick();
        settle(() -> "Following".contentEquals(follow.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow.performClick();
        settle(() -> "Follow".contentEquals(follow.getText()));
    }

    @Test
    public void relatedNewsShowAndMoreExpandsThem() throws Exception {
        NewsDetailActivity activity = open("10001");
        NewsDetailAdapterV2 adapter = (NewsDetailAdapterV2) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Waits until the related news has arrived and the More entry is in the adapter's data.
        settle(() -> more(adapter.getData()) != null);
        int before = adapter.getData().size();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out,
        // so the list is laid out 20000 pixels tall to give rows far down the list, including
        // More, view holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        rv.findViewHolderForAdapterPosition(adapter.getData().indexOf(more(adapter.getData()))).itemView.performClick();
        // The click removes the More entry and leaves more rows than there were before it.
        assertEquals(null, more(adapter.getData()));
        assertTrue(adapter.getData().size() > before);
    }

    /**
     * Returns the first entity of the More item type, or null when the list has none.
     */
    private static FeedEntity more(List<FeedEntity> list) {
        for (FeedEntity entity : list) {
            if (entity.itemType == NewsDetailAdapterV2.ITEM_TYPE_MORE) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void aHashtagFeedRowOpensItsArticleThroughTheLink() throws Exception {
        NewsHashTagActivity feed = Robolectric.buildActivity(NewsHashTagActivity.class,
                NewsHashTagActivity.generateIntent("t100", "marathon")).setup().get();
        // Tag t100 named marathon gives the title # marathon.
        assertEquals("# marathon", feed.binding.tvTitle.getText().toString());
        RecyclerView rv = feed.findViewById(R.id.rv_list);
        // Waits for the feed's first page to come back from the server.
        settle(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        row.performClick();
        // The row click starts an intent that must resolve to NewsDetailActivity; that same intent
        // then opens the detail page, whose title must match the row's.
        Intent link = shadowOf(feed).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(),
                link.resolveActivity(feed.getPackageManager()).getClassName());
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        settle(() -> activity.fragment != null);
        assertEquals(title, activity.getTitle().toString());
    }

    @Test
    public void unknownNewsShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.generateIntent("no-such-news")).setup().get();
        // no-such-news makes the load fail, so the empty view is shown and the more icon in the
        // title bar stays hidden.
        settle(() -> activity.emptyView != null && activity.emptyView.rootView.getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.iv_title_more).isShown());
        // Retry hides the error view at once, and the repeated failure brings it back.
        activity.emptyView.emptyButton.performClick();
        assertEquals(View.GONE, activity.emptyView.rootView.getVisibility());
        settle(() -> activity.emptyView.rootView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCommentSentFromTheBarRightAwayIsPostedAndListed() throws Exception {
        // News 10002 has two comments on the server.
        NewsDetailActivity activity = open("10002");
        // The footer's comments are there without scrolling.
        settle(() -> activity.fragment.commentFragment != null);
        CommentFragment comments = activity.fragment.commentFragment;
        // The comment fragment's view must sit inside the cmt_container view.
        assertEquals(R.id.cmt_container, ((View) comments.requireView().getParent()).getId());
        assertEquals("2", text(activity, R.id.tv_comment_num).toString());

        // Tapping the left side of the bar opens the comment dialog.
        activity.findViewById(R.id.ll_comment_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View box = activity.fragment.commentDialog.requireView();
        ((EditText) box.findViewById(R.id.comment_dialog_edit)).setText("Umbrellas out already.");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        box.findViewById(R.id.comment_dialog_send).performClick();
        // The count reaching 3 shows the post went through, and the new text must also be among
        // the fragment's rows.
        settle(() -> "3".contentEquals(text(activity, R.id.tv_comment_num)));
        assertTrue(comments.mAdapter.getData().stream().anyMatch(row -> row.baseCommentInfo != null
                && "Umbrellas out already.".equals(row.baseCommentInfo.commentContent)));
    }

    @Test
    public void aRecreatedPageShowsTheArticleAgainAndClosingGivesTheResult() throws Exception {
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.generateIntent("10001")).setup();
        settle(() -> controller.get().fragment != null);
        // recreate replaces the activity, so the new instance is read from the controller and its
        // fragment is awaited until resumed.
        controller.recreate();
        NewsDetailActivity activity = controller.get();
        settle(() -> activity.fragment != null && activity.fragment.isResumed());
        assertFalse(activity.isFinishing());
        assertEquals("City council approves new bus routes", activity.getTitle().toString());

        // Finishing the detail page must leave RESULT_OK as its result.
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

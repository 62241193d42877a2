package com.dallatia.eagleee.modules.detail.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.dallatia.eagleee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        server.stop();
    }

    /** Runs main-thread work until done holds, giving the server's answers time to come back. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertTrue(done.getAsBoolean());
    }

    private static NewsDetailActivity open(String newsId) throws InterruptedException {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.generateIntent(newsId)).setup().get();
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
        assertEquals("42", text(activity, R.id.tv_like_num).toString());
        assertEquals("5", text(activity, R.id.tv_share_num).toString());
        assertEquals("https://cdn.newsapp.example/news/10001.html",
                shadowOf(activity.fragment.webWrapper.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void likeFavouriteAndFollowChangeTheBar() throws Exception {
        NewsDetailActivity activity = open("10001");
        View like = activity.findViewById(R.id.fl_like);
        like.performClick();
        assertEquals("43", text(activity, R.id.tv_like_num).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        like.performClick();
        assertEquals("42", text(activity, R.id.tv_like_num).toString());

        View collect = activity.findViewById(R.id.iv_collect);
        collect.performClick();
        assertTrue(collect.isSelected());

        TextView follow = activity.findViewById(R.id.tv_title_follow);
        follow.performClick();
        settle(() -> "Following".contentEquals(follow.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow.performClick();
        settle(() -> "Follow".contentEquals(follow.getText()));
    }

    @Test
    public void unknownNewsShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.generateIntent("no-such-news")).setup().get();
        settle(() -> activity.emptyView != null && activity.emptyView.rootView.getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.iv_title_more).isShown());
        activity.emptyView.emptyButton.performClick();
        assertEquals(View.GONE, activity.emptyView.rootView.getVisibility());
        settle(() -> activity.emptyView.rootView.getVisibility() == View.VISIBLE);
    }
}

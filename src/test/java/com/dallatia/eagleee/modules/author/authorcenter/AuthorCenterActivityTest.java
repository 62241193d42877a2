/*
 * Opens the author center from a deep link whose authorId query parameter picks the author,
 * against a per-test NewsServer. The tests check the first page of the author's feed, that row
 * impressions are logged, that a tapped row starts the news detail activity, and that load-more
 * adds the second page and then reports the end. They also check that a row's share button opens
 * the share dialog, that an author without content gets the empty view, and that a link without an
 * author closes the screen. The feed fragment's list and refresh layout are reached through the
 * activity's views.
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.widget.exception.CommonExceptionView;
import com.dallatia.eagleee.modules.detail.news.NewsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.ga.AthenaAnalytics;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AuthorCenterActivityTest {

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

    /**
     * The link is passed as the data of an ACTION_VIEW intent, as a deep link would arrive.
     */
    private static AuthorCenterActivity open(String link) {
        return Robolectric.buildActivity(AuthorCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /**
     * Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time. It does not assert, so a
     * timeout shows up as the caller's next assertion failing with the value actually reached.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void authorFeedPagesOnLoadMoreAndRowOpensTheNews() throws Exception {
        // Only events added after this size is taken are checked, through subList(eventsBefore,
        // size), so events left in the shared list by earlier tests are ignored.
        List<String> events = AthenaAnalytics.getInstance(0).pendingEvents;
        int eventsBefore = events.size();
        AuthorCenterActivity activity = open("pocketnews://com.pocketnews.lite/author_center?authorId=p2001");
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 8);
        // The first page holds exactly 8 items. The wait uses >= 8 and the assertion then requires
        // 8, so an oversized first page still fails.
        assertEquals(8, rv.getAdapter().getItemCount());
        // Without a measure and layout pass no view holders exist and
        // findViewHolderForAdapterPosition returns null. The 20000 px height leaves room for every
        // row to be bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("City council approves new bus routes", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The rows shown report their impressions.
        assertTrue(events.subList(eventsBefore, events.size()).stream()
                .anyMatch(event -> event.startsWith("news_imp_valid") && event.contains("news_id=10001")));
        row.performClick();
        // Robolectric records the started intent instead of launching it. The news id travels as
        // the newsId query parameter, and resolveActivity checks that the manifest routes the
        // intent to NewsDetailActivity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("10001", opened.getData().getQueryParameter("newsId"));
        assertEquals(NewsDetailActivity.class.getName(),
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        // Load-more asks for page 2 (the last 6 items); past the end the list stays and a toast says so.
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refresh_layout);
        // Load-more fetches page 2, taking the list from 8 to 14 items.
        refreshLayout.autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() >= 14);
        assertEquals(14, rv.getAdapter().getItemCount());
        // The second load-more is issued only after the layout settles back to None, so it is a
        // separate request past the end.
        waitFor(() -> refreshLayout.getState() == RefreshState.None);
        refreshLayout.autoLoadMore();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No more content", ShadowToast.getTextOfLatestToast());
        // Past the end, the toast appears and the list keeps its 14 items.
        assertEquals(14, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRowsShareOpensTheShareDialog() throws Exception {
        AuthorCenterActivity activity = open("pocketnews://com.pocketnews.lite/author_center?authorId=p2001");
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 8);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        // Layout again so row 0 has a view holder, then tap its share button. idle() lets the
        // dialog transaction commit.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is added to the feed fragment's child fragment manager, not the
        // activity's, so it is looked up there.
        Fragment feed = activity.getSupportFragmentManager().findFragmentByTag(AuthorFeedContentFragment.TAG);
        assertNotNull(feed.getChildFragmentManager().findFragmentByTag("NewsDetailShareDialogFragment"));
    }

    @Test
    public void authorWithNoContentShowsTheEmptyView() throws Exception {
        AuthorCenterActivity activity = open("pocketnews://com.pocketnews.lite/author_center?authorId=p2004");
        CommonExceptionView exceptionView = activity.findViewById(R.id.exception_view);
        waitFor(() -> exceptionView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, exceptionView.getVisibility());
        assertEquals(View.VISIBLE, exceptionView.dataEmptyView.getVisibility());
        // The adapter exists but is empty, next to the visible empty-data view.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void linkWithoutAuthorFinishes() {
        // Without authorId the activity finishes during setup() itself.
        assertTrue(open("pocketnews://com.pocketnews.lite/author_center").isFinishing());
    }
}

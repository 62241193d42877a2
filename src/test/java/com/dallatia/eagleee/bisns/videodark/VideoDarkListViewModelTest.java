/*
 * Tests VideoDarkListViewModel's first-page load against a NewsServer. The first test passes a
 * current video, "30006", whose favorite state is 1. It checks that the result moves from code 0
 * to 1 once StartRunner.settle() lets the request finish. It also checks how the first row and the
 * current entity look afterwards. The second test points the view model at a server that was
 * already stopped and expects result code 3.
 */
package com.dallatia.eagleee.bisns.videodark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.bisns.push.PushHelper;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDarkListViewModelTest {

    /**
     * Page 1 with isWithCurNews set, the request both tests send.
     */
    private static VideoDarkFeedRequestParams firstPage(String newsId) {
        VideoDarkFeedRequestParams params = new VideoDarkFeedRequestParams();
        params.setPage(1);
        params.newsId = newsId;
        params.isWithCurNews = true;
        return params;
    }

    @Test
    public void firstPageDropsCurrentVideoAndTakesItsFavoriteState() throws Exception {
        NewsServer server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        try {
            NewsEntity current = new NewsEntity();
            current.newsId = "30006";
            current.userArtRelation = new NewsEntity.UserArtRelation();
            current.userArtRelation.favoriteState = 1;
            VideoDarkListViewModel viewModel = new VideoDarkListViewModel();
            viewModel.setNewsEntity(current);
            viewModel.getVideoDarkList(firstPage("30006"));
            // Right after the call the LiveData already holds code 0, so the request finishes only
            // after the caller returns, on a later settle.
            assertEquals(0, viewModel.getFeedListLiveData().getValue().getResultCode());
            StartRunner.settle();

            LoadResultCallback<List<FeedEntity>> result = viewModel.getFeedListLiveData().getValue();
            assertEquals(1, result.getResultCode());
            // After settling: code 1 and 2 rows. The first row has type 10403 and its sub-list
            // starts with "30002", so "30006" does not lead the list.
            assertEquals(2, result.getData().size());
            FeedEntity first = result.getData().get(0);
            assertEquals(10403, first.immersiveItemType);
            assertEquals("30002", first.getSubList(NewsEntity.class).get(0).newsId);
            // The current entity is updated in place: backNew now refers to a "30006" entity, and
            // its favorite state goes from 1 to 0.
            assertEquals("30006", current.backNew.newsId);
            assertEquals(0, current.userArtRelation.favoriteState);
            assertFalse(viewModel.isFeedListLoading());
            // Loading the list also sets PushHelper's minimum reading time, 20 here.
            assertEquals(20, PushHelper.getMinReadingTime());
        } finally {
            System.clearProperty("eagleee.server");
            server.stop();
        }
    }

    @Test
    public void unreachableServerIsNetworkError() throws Exception {
        // Stopped before use, so baseUrl() names an address nothing is serving; the finally block
        // therefore only clears the property.
        NewsServer server = NewsServer.start(0);
        server.stop();
        System.setProperty("eagleee.server", server.baseUrl());
        try {
            VideoDarkListViewModel viewModel = new VideoDarkListViewModel();
            viewModel.getVideoDarkList(firstPage("30006"));
            StartRunner.settle();
            assertEquals(3, viewModel.getFeedListLiveData().getValue().getResultCode());
        } finally {
            System.clearProperty("eagleee.server");
        }
    }
}

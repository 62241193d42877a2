/*
 * Tests ForuRepo against a local NewsServer. Before any fetch, the local read returns code 2701. A
 * remote page-1 fetch returns five slots, after which the local read returns code 1000 and the
 * fetched feed. The float-author call loads its list from the server.
 */
package com.dallatia.eagleee.bisns.foru;

import static org.junit.Assert.assertEquals;

import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.velvirio.kernel.network.response.EagleeeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ForuRepoTest {

    private NewsServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server's base URL is placed in the eagleee.server property before any repo is built.
        // tearDown clears the property and stops the server, so nothing carries over between
        // tests.
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void refreshedFeedIsCachedAndAuthorsLoad() {
        ForuRepo repo = new ForuRepo();
        // The local read comes first, while nothing is cached yet.
        assertEquals(2701, repo.getFeedListFromLocal().blockingFirst().getCode());

        BaseFeedRequestParams params = new BaseFeedRequestParams();
        params.setPage(1);
        // Blocking on the remote call lets it complete before the local read that follows.
        assertEquals(5, repo.getFeedListFromRemote(params, 1).blockingFirst().getData().slots.size());

        EagleeeResponse<FeedSummary> cached = repo.getFeedListFromLocal().blockingFirst();
        assertEquals(1000, cached.getCode());
        // initSubData must run on a slot before getSubList can return its typed entries.
        cached.getData().slots.get(0).initSubData(null);
        assertEquals("Markets open higher on oil prices",
                cached.getData().slots.get(0).getSubList(NewsEntity.class).get(0).title);
        assertEquals("Lagos Daily", repo.getForuFloatAuthor().blockingFirst().get(0).authorName);
    }
}

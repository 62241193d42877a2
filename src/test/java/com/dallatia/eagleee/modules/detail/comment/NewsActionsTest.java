package com.dallatia.eagleee.modules.detail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.base.network.AppApiHelper;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.bisns.foru.ForuRepo;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.detail.comment.data.CommentRepository;
import com.dallatia.eagleee.modules.detail.comment.data.NewsRemoteDataSource;
import com.velvirio.kernel.network.response.EagleeeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsActionsTest {

    private static final Map<String, Object> NO_PARAMS = new HashMap<>();

    private NewsServer mServer;
    private NewsRemoteDataSource mApi;

    @Before
    public void setUp() throws Exception {
        mServer = NewsServer.start(0);
        System.setProperty("eagleee.server", mServer.baseUrl());
        mApi = RequestManager.getInstance().createApi(NewsRemoteDataSource.class);
    }

    @After
    public void tearDown() {
        AccountModule.provideAccountRepository().clearAccount();
        System.clearProperty("eagleee.server");
        mServer.stop();
    }

    @Test
    public void feedRowNewsHasDetailCountsAndComments() {
        BaseFeedRequestParams params = new BaseFeedRequestParams();
        params.setPage(1);
        FeedSummary feed = new ForuRepo().getFeedListFromRemote(params, 1).blockingFirst().getData();
        feed.slots.get(0).initSubData(null);
        String newsId = feed.slots.get(0).getSubList(NewsEntity.class).get(0).newsId;

        assertTrue(mApi.getNewsData(null, newsId, NO_PARAMS).blockingFirst().isSuccessful());
        JSONObject liked = (JSONObject) mApi.likeNews("token-u1001", newsId, NO_PARAMS).blockingFirst().getData();
        assertEquals("Markets open higher on oil prices", liked.getString("newsTitle"));
        assertEquals(4, liked.getIntValue("newsLikeNum"));
        assertEquals(1, liked.getIntValue("newsCommentNum"));
        assertEquals(1, CommentModule.provideCommentRepository().getCommentList(newsId, 1).blockingFirst().commentReplyInfos.size());
    }

    @Test
    public void newsLikesAndFavouritesAreKeptPerUser() {
        assertEquals(4, like("token-u1001", true).getIntValue("newsLikeNum"));
        assertEquals(4, like("token-u1001", true).getIntValue("newsLikeNum"));
        JSONObject other = like("token-u1002", true);
        assertEquals(5, other.getIntValue("newsLikeNum"));
        assertTrue(other.getBooleanValue("isNewsLike"));
        JSONObject unliked = like("token-u1001", false);
        assertEquals(4, unliked.getIntValue("newsLikeNum"));
        assertFalse(unliked.getBooleanValue("isNewsLike"));

        assertTrue(favourite("token-u1001").isSuccessful());
        assertEquals(NewsServer.FAVORITE_REPEAT, favourite("token-u1001").getCode());
        assertTrue(favourite("token-u1002").isSuccessful());
    }

    @Test
    public void unknownIdsGetTheServersError() {
        AccountModule.provideAccountRepository().authorization = "token-u1001";
        CommentRepository comments = CommentModule.provideCommentRepository();
        assertEquals(8001, comments.uploadWebComment(99999L, 1, "Hello", 0, null, null, null, UUID.randomUUID().toString()).blockingFirst().getCode());
        assertEquals(8001, comments.uploadWebComment(10001L, 1, "Hello", 0, 1001L, 999L, null, UUID.randomUUID().toString()).blockingFirst().getCode());
        assertEquals(8001, mApi.getRelatedNews(null, "99999", 1, 10, true, false, null, NO_PARAMS).blockingFirst().getCode());
        assertEquals(8001, mApi.getAuthorNews("10001", 10, "nobody", null, null, NO_PARAMS).blockingFirst().getCode());
        assertEquals(8001, AppApiHelper.instance().getHashTagFeedList(new BaseFeedRequestParams(), 1, "t999").blockingFirst().getCode());
    }

    private JSONObject like(String authorization, boolean like) {
        EagleeeResponse<Object> response = like ? mApi.likeNews(authorization, "40001", NO_PARAMS).blockingFirst()
                : mApi.unlikeNews(authorization, "40001", NO_PARAMS).blockingFirst();
        return (JSONObject) response.getData();
    }

    private EagleeeResponse<Object> favourite(String authorization) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"newsId\":\"40001\",\"action\":1}");
        return mApi.collectNews(authorization, body).blockingFirst();
    }
}

/*
 * Wraps one Retrofit proxy of the AppApi interface in a lazily created singleton and forwards each
 * call to it unchanged. Callers get an Observable of an EagleeeResponse for each feed, author,
 * avatar, name or album request. Every endpoint declares an absolute address, so the base address
 * set in RequestManager does not shape these calls. Nothing is sent until a returned Observable is
 * subscribed, and each subscription sends its own request.
 */
package com.dallatia.eagleee.base.network;

import com.dallatia.eagleee.base.network.params.BaseFeedRequestParams;
import com.dallatia.eagleee.bisns.sensitive.SensitiveListSummary;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlbums;
import com.dallatia.eagleee.modules.downloadcenter.album.entity.RespAlumVideos;
import com.dallatia.eagleee.modules.downloadcenter.album.params.VideoAlbumRequestParams;
import com.dallatia.eagleee.bisns.videodark.VideoDarkFeedRequestParams;
import com.dallatia.eagleee.entity.NewsListWrapper;
import com.dallatia.eagleee.entity.login.Avatar;
import com.dallatia.eagleee.entity.login.RandomName;
import com.dallatia.eagleee.entity.feed.FeedSummary;
import com.dallatia.eagleee.entity.news.AuthorEntity;
import com.dallatia.eagleee.modules.login.module.AvatarListRequestParams;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The feed servers' calls, one Retrofit service shared by all callers.
 */
public class AppApiHelper {

    /**
     * volatile, so that a thread which reads a non-null reference also sees the helper fully built
     * under double-checked locking.
     */
    private static volatile AppApiHelper sInstance;

    private final AppApi api;

    /**
     * Private, so instance() is the only way in. The proxy is built once from RequestManager's
     * shared Retrofit, and so shares its client and interceptor.
     */
    private AppApiHelper() {
        api = RequestManager.getInstance().createApi(AppApi.class);
    }

    /**
     * The unlocked test skips the lock after the first creation. The second test, inside the lock,
     * stops two threads that both saw null from building two helpers.
     */
    public static AppApiHelper instance() {
        if (sInstance == null) {
            synchronized (AppApiHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppApiHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * params goes in the JSON body and action becomes a query value; see the endpoint for what
     * each action means.
     */
    public Observable<EagleeeResponse<FeedSummary>> getForuFeedList(BaseFeedRequestParams params, int action) {
        return api.getForuFeedList(params, action);
    }

    public Observable<EagleeeResponse<List<AuthorEntity>>> getForuFloatAuthor() {
        return api.getForuFloatAuthor();
    }

    /**
     * Same request shape as the For You list, but the response is decoded into
     * SensitiveListSummary instead of FeedSummary.
     */
    public Observable<EagleeeResponse<SensitiveListSummary>> getSensitiveFeedList(BaseFeedRequestParams params, int action) {
        return api.getSensitiveFeedList(params, action);
    }

    /**
     * This list pages by cursor and pageCapacity instead of an action code. Retrofit leaves out
     * any query parameter whose value is null, so null ids or cursor are not sent.
     */
    public Observable<EagleeeResponse<FeedSummary>> getTopicFeedList(BaseFeedRequestParams params, int pageCapacity, String topicId, String collectionId, String cursor, String category) {
        return api.getTopicFeedList(params, pageCapacity, topicId, collectionId, cursor, category);
    }

    /**
     * tagId is sent as a query value next to the action.
     */
    public Observable<EagleeeResponse<FeedSummary>> getHashTagFeedList(BaseFeedRequestParams params, int action, String tagId) {
        return api.getHashTagFeedList(params, action, tagId);
    }

    /**
     * pageSize is sent under the query name pageCapacity, not pageSize.
     */
    public Observable<EagleeeResponse<FeedSummary>> getPgcRecommendContentApi(BaseFeedRequestParams params, int pageNum, int pageSize, String authorId, int contentType) {
        return api.getPgcRecommendContentApi(params, pageNum, pageSize, authorId, contentType);
    }

    /**
     * The whole request goes in the body, with no query values.
     */
    public Observable<EagleeeResponse<NewsListWrapper>> getVideoDarkList(VideoDarkFeedRequestParams params) {
        return api.getVideoDarkList(params);
    }

    public Observable<EagleeeResponse<List<Avatar>>> getAvatarList(AvatarListRequestParams params) {
        return api.getAvatarList(params);
    }

    /**
     * A GET with no arguments, so nothing but the address is sent.
     */
    public Observable<EagleeeResponse<RandomName>> getRandomName() {
        return api.getRandomName();
    }

    /**
     * Album list is a POST with a body; albumId in getAlbumVideos is a GET query value instead.
     */
    public Observable<EagleeeResponse<RespAlbums>> getVideoAlbums(VideoAlbumRequestParams params) {
        return api.getVideoAlbums(params);
    }

    public Observable<EagleeeResponse<RespAlumVideos>> getAlbumVideos(String albumId) {
        return api.getAlbumVideos(albumId);
    }

    public interface AppApi {

        /**
         * One author's content, page by page; contentType 0 is all of it.
         */
        @POST("https://api.newsfeed.example/feeds/pgc/v1/content")
        Observable<EagleeeResponse<FeedSummary>> getPgcRecommendContentApi(@Body BaseFeedRequestParams params,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageCapacity") int pageSize,
                                                                           @Query("authorId") String authorId,
                                                                           @Query("contentType") int contentType);

        /**
         * The avatar and random-name calls use a different host from the feed calls.
         * ServerHostInterceptor still redirects both kinds alike when its property is set.
         */
        @POST("https://api.newsapp.example/s/user/v1/avatar/list")
        Observable<EagleeeResponse<List<Avatar>>> getAvatarList(@Body AvatarListRequestParams params);

        @GET("https://api.newsapp.example/s/user/v1/random-name")
        Observable<EagleeeResponse<RandomName>> getRandomName();

        @POST("https://api.newsfeed.example/feeds/album/v1/list")
        Observable<EagleeeResponse<RespAlbums>> getVideoAlbums(@Body VideoAlbumRequestParams params);

        @GET("https://api.newsfeed.example/feeds/album/v1/videos")
        Observable<EagleeeResponse<RespAlumVideos>> getAlbumVideos(@Query("albumId") String albumId);

        @POST("https://api.newsfeed.example/feeds/video-dark/v1/list")
        Observable<EagleeeResponse<NewsListWrapper>> getVideoDarkList(@Body VideoDarkFeedRequestParams params);

        @POST("https://api.newsfeed.example/feeds/hashtag/v1/list")
        Observable<EagleeeResponse<FeedSummary>> getHashTagFeedList(@Body BaseFeedRequestParams params, @Query("action") int action, @Query("tagId") String tagId);

        /**
         * action: 1 refresh, 2 load more.
         */
        @POST("https://api.newsfeed.example/feeds/foryou/v1/list")
        Observable<EagleeeResponse<FeedSummary>> getForuFeedList(@Body BaseFeedRequestParams params, @Query("action") int action);

        @GET("https://api.newsfeed.example/feeds/foryou/v1/float-author")
        Observable<EagleeeResponse<List<AuthorEntity>>> getForuFloatAuthor();

        @POST("https://api.newsfeed.example/feeds/sensitive/v1/list")
        Observable<EagleeeResponse<SensitiveListSummary>> getSensitiveFeedList(@Body BaseFeedRequestParams params, @Query("action") int action);

        @POST("https://api.newsfeed.example/feeds/topic/v1/list")
        Observable<EagleeeResponse<FeedSummary>> getTopicFeedList(@Body BaseFeedRequestParams params,
                                                                  @Query("pageCapacity") int pageCapacity,
                                                                  @Query("topicId") String topicId,
                                                                  @Query("collectionId") String collectionId,
                                                                  @Query("cursor") String cursor,
                                                                  @Query("category") String category);
    }
}

/*
 * Declares the Retrofit HTTP API for comment lists, likes, reports and posting, and also for news
 * likes, sharing, audio, article data, load reports, author and related news, shortcuts and
 * favorites. Each method carries a full URL, which Retrofit uses in place of any base URL, and
 * returns an RxJava Observable whose request is made on subscription. Most calls send the account
 * token as the Authorization header, and the comment actions also take an x-request-id header
 * chosen by the caller. Request data travels as query values, a prebuilt RequestBody, form fields,
 * or a Map passed through the client's converter.
 */
package com.dallatia.eagleee.modules.detail.comment.data;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.modules.detail.bean.serverbean.UserComment;
import com.dallatia.eagleee.modules.detail.comment.data.bean.CommentListBean;
import com.dallatia.eagleee.modules.detail.news.bean.NewsDetailAudioInfo;
import com.dallatia.eagleee.modules.detail.news.bean.NewsDetailDataInfo;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsListInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsRemoteDataSource {

    /**
     * Top-level comments for oid, paged by pageNum and pageSize; CommentRepository sends a page
     * size of 10 and sort 3. Retrofit leaves a null topId or Authorization out of the request,
     * since it skips null query and header values.
     */
    @GET("https://api.news-service.example/app/item/reply")
    Observable<EagleeeResponse<CommentListBean>> getCommentList(@Header("Authorization") String authorization,
                                                                @Query("type") int type,
                                                                @Query("oid") String newsId,
                                                                @Query("pageNum") int page,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("sort") int sort,
                                                                @Query("topId") String topId);


    /**
     * Replies under root, paged like getCommentList with type 1 and page size 10 from
     * CommentRepository but no sort value; root is a long query value, so it is always sent.
     */
    @GET("https://api.news-service.example/app/item/sub-reply")
    Observable<EagleeeResponse<CommentListBean>> getCommentReplyList(@Header("Authorization") String authorization,
                                                                     @Query("root") long root,
                                                                     @Query("type") int type,
                                                                     @Query("oid") String newsId,
                                                                     @Query("pageNum") int page,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("topId") String topId);


    /**
     * The JSON body comes from CommentRepository.likeNewsComment, which sets the x-request-id
     * header to a new random UUID on each call and maps the result with ResponseProcessor.
     */
    @POST("https://api.news-service.example/s/reply/v2/action")
    Observable<EagleeeResponse<Object>> likeNewsComment(@Header("x-request-id") String xRequestId,
                                                        @Header("Authorization") String authorization,
                                                        @Body RequestBody body);

    /**
     * Same header pair and raw body shape as likeNewsComment; the body is built by the caller.
     */
    @POST("https://api.news-service.example/s/reply/v2/report")
    Observable<EagleeeResponse<Object>> reportComment(@Header("x-request-id") String xRequestId,
                                                      @Header("Authorization") String authorization,
                                                      @Body RequestBody body);

    /**
     * 删除评论
     */
    @POST("https://api.news-service.example/s/internal/reply/del")
    Observable<EagleeeResponse<Object>> reportDeleteComment(@Header("x-request-id") String xRequestId,
                                                            @Header("Authorization") String authorization,
                                                            @Body RequestBody body);

    /**
     * Same header pair and raw body as the delete call above.
     */
    @POST("https://api.news-service.example/s/internal/reply/ban-user")
    Observable<EagleeeResponse<Object>> reportBanUserComment(@Header("x-request-id") String xRequestId,
                                                             @Header("Authorization") String authorization,
                                                             @Body RequestBody body);


    /**
     * Takes a JSON body with page, direct, sid, pageNum, pageSize, sort and common params, as
     * built by requestUserCommentData; page and pageNum carry the same value there.
     */
    @POST("https://api.news-service.example/s/reply/v5/user-reply")
    Observable<EagleeeResponse<CommentListBean>> requestUserCommentData(@Header("Authorization") String authorization
            , @Body RequestBody body);


    /**
     * Form-encoded: newsId plus each entry of commonParams as a field; Retrofit rejects a null
     * map, key or value in a FieldMap.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/view/v3/like/add")
    Observable<EagleeeResponse<Object>> likeNews(@Header("Authorization") String authorization,
                                                 @Field("newsId") String newsId,
                                                 @FieldMap Map<String, Object> commonParams);

    /**
     * Counterpart of likeNews with the same fields and FieldMap rules.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/view/v3/like/cancel")
    Observable<EagleeeResponse<Object>> unlikeNews(@Header("Authorization") String authorization,
                                                   @Field("newsId") String newsId,
                                                   @FieldMap Map<String, Object> commonParams);

    /**
     * Posts a JSON comment body with oid, type, message, anonymity, root, parent and common
     * params, and returns the server's UserComment; uploadWebComment passes its caller's
     * x-request-id through unchanged.
     */
    @POST("https://api.news-service.example/s/reply/v5/add")
    Observable<EagleeeResponse<UserComment>> uploadNewsComment(@Header("x-request-id") String requestId,
                                                               @Header("Authorization") String authorization,
                                                               @Body RequestBody body);

    /**
     * 上报分享数据
     */
    @POST("https://api.news-service.example/app/feeds-v3/article-shared")
    Observable<EagleeeResponse<Object>> reportShare(@Header("Content-Type") String contentType, @Body Map<String, Object> videoShareParam);

    /**
     * 获取audio 信息
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/player/audio/list")
    Observable<EagleeeResponse<NewsDetailAudioInfo>> getAudioData(@Field("newsId") String newsId, @FieldMap Map<String, Object> params);


    /**
     * 获取详情页面新闻
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/view/v4/data")
    Observable<EagleeeResponse<NewsDetailDataInfo>> getNewsData(@Header("Authorization") String authorization,
                                                                @Field("oid") String id,
                                                                @FieldMap Map<String, Object> commonParams);


    /**
     * Form-encoded load report with no Authorization header; primitive fields are always sent,
     * while a null string field is left out.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/view/page")
    Observable<EagleeeResponse<Object>> reportWebLoad(@Field("gaid") String gaid,
                                                      @Field("dpid") String dpid,
                                                      @Field("news_id") String newsId,
                                                      @Field("read_cache") int readCache,
                                                      @Field("load_time") long loadTime,
                                                      @Field("load_status") int loadStatus,
                                                      @Field("fail_reason") int failReason);


    /**
     * Pages an author's news by newsId, authorId and publishTime as form fields, plus common
     * params under the same FieldMap rules.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/s/pgc/v1/news")
    Observable<EagleeeResponse<NewsListInfo>> getAuthorNews(@Field("newsId") String contentId, @Field("size") int pageSize, @Field("authorId") String pgcId,
                                                            @Field("publishTime") String lastPublishTime, @Field("tk") String tk,
                                                            @FieldMap Map<String, Object> commonParams);

    /**
     * Same URL as getRelateNews; here paging, webp and content flags and tk are named fields, and
     * every other parameter comes through commonParams under the same FieldMap rules as likeNews.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/feeds/newsportal/v5.3.2/relate")
    Observable<EagleeeResponse<NewsListInfo>> getRelatedNews(@Header("Authorization") String authorization,
                                                             @Field("newsId") String contentId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("isWebp") boolean isWebp,
                                                             @Field("ignoreContent") boolean ignoreContent,
                                                             @Field("tk") String tk,
                                                             @FieldMap Map<String, Object> commonParams);

    /**
     * GET with no Authorization header; itemId and topic go in the query, and the data arrives as
     * a fastjson JSONObject instead of a typed bean.
     */
    @GET("https://api.news-service.example/s/shortcut/v2/create")
    Observable<EagleeeResponse<JSONObject>> shareShortcut(@Query("itemId") long itemId, @Query("topic") String topic);

    /**
     * Spells out every form field one by one instead of using a FieldMap, so the caller must
     * supply each value; null string fields are left out.
     */
    @FormUrlEncoded
    @POST("https://api.news-service.example/feeds/newsportal/v5.3.2/relate")
    Observable<EagleeeResponse<NewsListInfo>> getRelateNews(@Header("Authorization") String authorization,
                                                            @Field("gaid") String gaid,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("ignoreContent") boolean ignoreContent,
                                                            @Field("countryCode") String countryCode,
                                                            @Field("language") String language,
                                                            @Field("channelId") String channelId,
                                                            @Field("newsId") String newsId,
                                                            @Field("isWebp") boolean isWebp,
                                                            @Field("contentStyleVersion") String contentStyleVersion,
                                                            @Field("appSource") String appSource,
                                                            @Field("pageSource") String pageSource,
                                                            @Field("routeSource") String routeSource,
                                                            @Field("page") int page,
                                                            @Field("dpid") String dpid,
                                                            @Field("timestamp") long timestamp,
                                                            @Field("from") int from,
                                                            @Field("packageName") String packageName,
                                                            @Field("clientVersionCode") int clientVersionCode,
                                                            @Field("clientVersionName") String clientVersionName,
                                                            @Field("uuid") String uuid,
                                                            @Field("direct") int direct,
                                                            @Field("feedFrom") int feedFrom,
                                                            @Field("tk") String tk);


    /**
     * 新闻收藏
     */
    @POST("https://api.news-service.example/s/view/v3/news/fav")
    Observable<EagleeeResponse<Object>> collectNews(@Header("Authorization") String authorization,@Body RequestBody body);


}

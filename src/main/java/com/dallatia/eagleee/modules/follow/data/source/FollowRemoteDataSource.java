/*
 * Retrofit interface for the follow endpoints. FollowRepository builds it through RequestManager
 * and passes the account's Authorization header on every call. Each method returns an Observable
 * of the EagleeeResponse wrapper, which the repository unwraps.
 */
package com.dallatia.eagleee.modules.follow.data.source;

import com.dallatia.eagleee.modules.follow.data.model.AuthorCategoryBean;
import com.dallatia.eagleee.modules.follow.data.model.ServerAuthorList;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FollowRemoteDataSource {

    @GET("https://api.newsapp.example/s/pgc/v1/category/list")
    Observable<EagleeeResponse<List<AuthorCategoryBean>>> getCategories(@Header("Authorization") String authorization);

    /**
     * page counts from 1, as FindMoreViewModel and the recommend dialog ask for it, and size is
     * the number of authors per page.
     */
    @GET("https://api.newsapp.example/s/pgc/v1/category/authors")
    Observable<EagleeeResponse<ServerAuthorList>> getCategoryAuthors(@Header("Authorization") String authorization,
                                                                      @Query("categoryId") String categoryId,
                                                                      @Query("page") long page,
                                                                      @Query("size") int size);

    /** The signed-in user's follows, one page. */
    @GET("https://api.newsapp.example/s/pgc/v1/follow/list")
    Observable<EagleeeResponse<ServerAuthorList>> getFollowList(@Header("Authorization") String authorization,
                                                                 @Query("page") long page,
                                                                 @Query("size") int size);

    /** action 1 follows, 2 unfollows; authorIds joined with commas. */
    @FormUrlEncoded
    @POST("https://api.newsapp.example/s/pgc/v1/follow")
    Observable<EagleeeResponse<ServerAuthorList>> updateFollow(@Header("Authorization") String authorization,
                                                                @Field("authorIds") String authorIds,
                                                                @Field("action") int action);
}

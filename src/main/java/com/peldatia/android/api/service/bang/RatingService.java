/*
 * Declares the Retrofit rating and review endpoints on the main API host. They cover per-user
 * rating counts, rated games, Q&A posts and sages, game rating lists and search, and each game's
 * rating home and permissions. They also cover paged reviews, creating and deleting ratings and
 * reviews, likes and reports. Overloads that add a userNo path segment call the
 * /games/{gameNo}/users/{userNo}/ variant of the same resource.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.qna.QnaSage;
import com.peldatia.android.api.service.bang.entity.rating.RatingGames;
import com.peldatia.android.api.service.bang.entity.rating.RatingUserCountInfo;
import com.peldatia.android.api.service.bang.entity.rating.UserRatingGames;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingCreateResponseParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGamePermissions;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReviews;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingHome;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewCreateParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewDeleteParams;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewReportParams;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface RatingService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @GET("/users/{userNo}/ratings/count")
    ApiCallImpl<RatingUserCountInfo> getRatingUserCountInfo(@Path("userNo") long userNo);

    /**
     * Paging or other options come only through the map, whose entries are appended as query
     * parameters.
     */
    @GET("/users/{userNo}/ratings")
    ApiCallImpl<UserRatingGames> getUserRatedGames(@Path("userNo") long userNo, @QueryMap Map<String, String> queryMap);

    @GET("/users/{userNo}/qnas")
    ApiCallImpl<Posts> getUserQnas(@Path("userNo") long userNo, @QueryMap Map<String, String> queryMap);

    @GET("/users/{userNo}/qnas/sages")
    ApiCallImpl<List<QnaSage>> getUserQnaSages(@Path("userNo") long userNo);

    /**
     * Takes sortType before orderType, while getRatingGames takes orderType first. Both are
     * Strings, so swapped arguments compile and silently fill the wrong parameter names.
     */
    @GET("/games/ratings/search")
    ApiCallImpl<RatingGames> getRatingGamesByKeyword(@Query("keyword") String keyword, @Query("sortType") String sortType, @Query("orderType") String orderType, @QueryMap Map<String, String> queryMap);

    @GET("/games/ratings")
    ApiCallImpl<RatingGames> getRatingGames(@Query("orderType") String orderType, @Query("sortType") String sortType, @QueryMap Map<String, String> queryMap);

    @GET("/games/{gameNo}/ratingHome")
    ApiCallImpl<RatingHome> getRatingHome(@Path("gameNo") long gameNo);

    /**
     * Same resource as the single-argument getRatingHome, but for a given user; for example, game
     * 5 and user 9 give /games/5/users/9/ratingHome.
     */
    @GET("/games/{gameNo}/users/{userNo}/ratingHome")
    ApiCallImpl<RatingHome> getRatingHome(@Path("gameNo") long gameNo, @Path("userNo") long userNo);

    @GET("/games/{gameNo}/permissions")
    ApiCallImpl<RatingGamePermissions> getRatingPermissions(
            @Path("gameNo") long gameNo);

    /**
     * reviewNo and includeReviewNo are boxed, so a null value omits that parameter. For example,
     * 10 and true give ?reviewNo=10&includeReviewNo=true, followed by any map entries.
     */
    @GET("/games/{gameNo}/reviews")
    ApiCallImpl<RatingGameReviews> getRatingReviews(@Path("gameNo") long gameNo,
                                                    @Query("reviewNo") Long reviewNo, @Query("includeReviewNo") Boolean includeReviewNo, @QueryMap Map<String, String> queryMap);

    /**
     * Same parameters as the overload above, with userNo added as a path segment between the game
     * and the reviews.
     */
    @GET("/games/{gameNo}/users/{userNo}/reviews")
    ApiCallImpl<RatingGameReviews> getRatingReviews(@Path("gameNo") long gameNo, @Path("userNo") long userNo,
                                                    @Query("reviewNo") Long reviewNo,
                                                    @Query("includeReviewNo") Boolean includeReviewNo, @QueryMap Map<String, String> queryMap);

    /**
     * A plain DELETE with no body on the same path as deleteReview.
     */
    @DELETE("/games/{gameNo}/reviews/{reviewNo}")
    ApiCallImpl<Void> deleteReviewForMine(@Path("gameNo") long gameNo, @Path("reviewNo") long reviewNo);

    @HTTP(method = "DELETE", path = "/games/{gameNo}/reviews/{reviewNo}", hasBody = true)
    ApiCallImpl<Void> deleteReview(@Path("gameNo") long gameNo, @Path("reviewNo") long reviewNo, @Body RatingReviewDeleteParams ratingReviewDeleteParams);

    /**
     * createRatings and deleteRatings share one path. POST sends the rating body, DELETE sends
     * none, and both return RatingCreateResponseParams.
     */
    @POST("/games/{gameNo}/ratings")
    ApiCallImpl<RatingCreateResponseParams> createRatings(@Path("gameNo") long gameNo, @Body RatingCreateParams ratingCreateParams);

    @DELETE("/games/{gameNo}/ratings")
    ApiCallImpl<RatingCreateResponseParams> deleteRatings(@Path("gameNo") long gameNo);

    /**
     * Posts a new review and returns the created RatingGameReview.
     */
    @POST("/games/{gameNo}/reviews")
    ApiCallImpl<RatingGameReview> createRatingReview(@Path("gameNo") long gameNo, @Body RatingReviewCreateParams ratingReviewCreateParams);

    /**
     * createLike and deleteLike share one path and differ only by POST versus DELETE, with no
     * body.
     */
    @POST("/games/{gameNo}/reviews/{reviewNo}/like")
    ApiCallImpl<Void> createLike(@Path("gameNo") long gameNo, @Path("reviewNo") long reviewNo);

    @DELETE("/games/{gameNo}/reviews/{reviewNo}/like")
    ApiCallImpl<Void> deleteLike(@Path("gameNo") long gameNo, @Path("reviewNo") long reviewNo);

    /**
     * Posts a RatingReviewReportParams body against one review, identified by both gameNo and
     * reviewNo.
     */
    @POST("/games/{gameNo}/reviews/{reviewNo}/report")
    ApiCallImpl<Void> reportReview(@Path("gameNo") long gameNo, @Path("reviewNo") long reviewNo, @Body RatingReviewReportParams ratingReviewReportParams);
}

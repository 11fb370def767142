/*
 * Declares the Retrofit lounge endpoints on the main API host. They cover lookup, listing and
 * search, boards, pinned lounges, the leaderboard and major users, hashtags, notices, badges,
 * incubator boards, exclusions and open chat lounges. Every path id here is a primitive long, so
 * each call needs a real number. Optional filters go through @Query or @QueryMap. Several board
 * calls fix their filter inside the URL instead of taking it as an argument.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.NextPost;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.board.Section;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatLounge;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.BoardBadge;
import com.peldatia.android.api.service.bang.entity.lounge.ExclusionLounge;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.LoungeGroup;
import com.peldatia.android.api.service.bang.entity.lounge.LoungePinParams;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.api.service.bang.entity.lounge.RequestIncubator;
import com.peldatia.android.api.service.bang.entity.lounge.ResponseIncubator;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.MajorUsers;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface LoungeService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @GET("/lounges/{loungeNo}")
    ApiCallImpl<Lounge> getLounge(@Path("loungeNo") long loungeNo);

    /**
     * A null boardFilterType leaves the parameter out. Passing "FLAIR" builds the same request as
     * getFlairBoards.
     */
    @GET("/v1.1/lounges/{loungeNo}/boards")
    ApiCallImpl<List<Board>> getBoards(@Path("loungeNo") long loungeNo, @Query("boardFilterType") String boardFilterType);

    /**
     * The filter is fixed in the URL; for lounge 7 the request is
     * /v1.1/lounges/7/boards?boardFilterType=FLAIR.
     */
    @GET("/v1.1/lounges/{loungeNo}/boards?boardFilterType=FLAIR")
    ApiCallImpl<List<Board>> getFlairBoards(@Path("loungeNo") long loungeNo);

    /**
     * Builds exactly the same request as getFlairBoards, including the FLAIR filter.
     */
    @GET("/v1.1/lounges/{loungeNo}/boards?boardFilterType=FLAIR")
    ApiCallImpl<List<Board>> getUserMoveBoards(@Path("loungeNo") long loungeNo);

    /**
     * Fixes the USER_WRITABLE filter, so it differs from getBoards only in that the caller cannot
     * choose the filter.
     */
    @GET("/v1.1/lounges/{loungeNo}/boards?boardFilterType=USER_WRITABLE")
    ApiCallImpl<List<Board>> getWritableBoards(@Path("loungeNo") long loungeNo);

    /**
     * A null sortType omits the sort parameter.
     */
    @GET("/v1.1/lounges")
    ApiCallImpl<List<Lounge>> getLounges(@Query("sortType") String sortType);

    /**
     * The v1.2 path takes no sort argument, unlike the v1.1 getLounges.
     */
    @GET("/v1.2/lounges")
    ApiCallImpl<List<Lounge>> getCategorizedLounges();

    @GET("/lounges/search")
    ApiCallImpl<List<Lounge>> searchLounge(@Query("keyword") String keyword);

    @GET("/lfgLounges")
    ApiCallImpl<List<Lounge>> getLfgLounges();

    /**
     * Reads the pinned list from the v1.3 path, while adding and removing pins below use the
     * unversioned /pinnedLounges paths.
     */
    @GET("/v1.3/pinnedLounges")
    ApiCallImpl<List<Lounge>> getPinnedLounges();

    @GET("/loungeGroups")
    ApiCallImpl<List<LoungeGroup>> getLoungeGroups(@Query("type") String type);


    @GET("/gameCategories")
    ApiCallImpl<List<Lounge.LoungeCategory>> getGameCategories();

    /**
     * 전체 활동 랭킹
     */
    @GET("/lounges/{loungeNo}/leaderboard")
    ApiCallImpl<ActiveUsers> getActiveUsers(@Path("loungeNo") long loungeNo);

    /** Most active users, founders and moderators of a lounge. */
    @GET("/lounges/{loungeNo}/majorUsers")
    ApiCallImpl<MajorUsers> getMajorUsers(@Path("loungeNo") long loungeNo);

    @GET("/lounges/{loungeNo}/hashtags")
    ApiCallImpl<List<String>> getHashTags(@Path("loungeNo") long loungeNo);


    /**
     * addPinnedLounge and deletePinnedLounge share one path and differ only in the HTTP method.
     */
    @POST("/pinnedLounges/{loungeNo}")
    ApiCallImpl<Void> addPinnedLounge(@Path("loungeNo") long loungeNo);

    @DELETE("/pinnedLounges/{loungeNo}")
    ApiCallImpl<Void> deletePinnedLounge(@Path("loungeNo") long loungeNo);

    /**
     * Sends a whole LoungePinParams body to the collection path, unlike the per-lounge add and
     * delete calls.
     */
    @POST("/pinnedLounges")
    ApiCallImpl<Void> postPinnedLounges(@Body LoungePinParams loungeGroups);

    /**
     * Returns the lounge home as a list of Section objects from the v1.2 path.
     */
    @GET("/v1.2/lounges/{loungeNo}/home")
    ApiCallImpl<List<Section>> getLoungeHome(@Path("loungeNo") long loungeNo);

    @GET("/users/{userNo}/actingLounges")
    ApiCallImpl<List<Lounge>> getActingLounges(@Path("userNo") long userNo);

    /**
     * Both ids are path segments; for example, lounge 7 and user 9 give
     * /lounges/7/users/9/permissions.
     */
    @GET("/lounges/{loungeNo}/users/{userNo}/permissions")
    ApiCallImpl<Permissions> getPermissions(@Path("loungeNo") long loungeNo, @Path("userNo") long userNo);

    /**
     * Each map entry becomes a query parameter. Retrofit rejects a null map or a null key or value
     * with an IllegalArgumentException.
     */
    @GET("/lounges/{loungeNo}/notices")
    ApiCallImpl<Posts> getNotices(@Path("loungeNo") long loungeNo, @QueryMap Map<String, String> queryMap);

    /**
     * direction=NEXT is fixed in the URL, and the map entries are appended after it. A "direction"
     * key in the map therefore adds a second direction parameter instead of replacing the first.
     */
    @GET("/lounges/{loungeNo}/notices/{postNo}/prevNext?direction=NEXT")
    ApiCallImpl<NextPost> getNextNotice(@Path("loungeNo") long loungeNo, @Path("postNo") long postNo, @QueryMap Map<String, String> queryMap);

    /**
     * postNotices and deleteNotices share one path, differ only by POST versus DELETE, and both
     * return Posts.
     */
    @POST("/lounges/{loungeNo}/notices/{postNo}")
    ApiCallImpl<Posts> postNotices(@Path("loungeNo") long loungeNo, @Path("postNo") long postNo);

    @DELETE("/lounges/{loungeNo}/notices/{postNo}")
    ApiCallImpl<Posts> deleteNotices(@Path("loungeNo") long loungeNo, @Path("postNo") long postNo);

    @GET("/lounges/{loungeNo}/badges")
    ApiCallImpl<List<BoardBadge>> getBoardBadges(@Path("loungeNo") long loungeNo);

    @POST("/incubatorBoards")
    ApiCallImpl<ResponseIncubator> postIncubatorBoards(@Body RequestIncubator requestIncubator);

    @GET("/lounges/exclusions")
    ApiCallImpl<List<ExclusionLounge>> getExclusion();

    /**
     * postExclusion and deleteExclusion share one path and differ only by method; getExclusion
     * lists the results at /lounges/exclusions.
     */
    @POST("/lounges/{loungeNo}/exclusion")
    ApiCallImpl<Void> postExclusion(@Path("loungeNo") long loungeNo);

    @DELETE("/lounges/{loungeNo}/exclusion")
    ApiCallImpl<Void> deleteExclusion(@Path("loungeNo") long loungeNo);

    @GET("/openChatLounges")
    ApiCallImpl<List<OpenChatLounge>> getOpenChatLounges();
}

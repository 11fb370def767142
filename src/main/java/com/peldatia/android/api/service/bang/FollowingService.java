package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Feeds;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.Followings;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfileForRecommendation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 서버의 팔로잉 API 를 호출할 수 있는 Retrofit 인터페이스
 */
public interface FollowingService {
    /**
     * Following, feed and popular-post calls share this host. getRecommendation and
     * getRecommendationForFollow request the same path but deserialize it into different element
     * types, so both depend on the same response shape. getFeeds fixes postType as DETAIL in its
     * path. The loungeNoList parameters are marked encoded, so callers must supply the value
     * already encoded. deleteFollowing uses the HTTP annotation with hasBody set to true so that
     * the target map can be sent as a DELETE body.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    /**
     * The scheme applies to every call in this interface, from the versioned feed paths to the
     * unversioned following endpoints.
     */
    Protocol scheme = Protocol.HTTPS;

    /***************************************************************************************
     * GET
     **************************************************************************************/
    /**
     * 로그인한 사용자의 팔로잉 피드를 가져오는 API
     *
     * @param queryString 기타 파라미터
     */
    @GET("/v1.4/feeds?postType=DETAIL")
    ApiCallImpl<Feeds> getFeeds(@QueryMap Map<String, String> queryString);

    /**
     * 사용자의 팔로잉 대상을 가져오는 API
     *
     * @param userNo      팔로잉 목록을 조회할 사용자
     * @param queryString 기타 파라미터
     */
    @GET("/users/{userNo}/followings")
    ApiCallImpl<Followings> getFollowings(@Path("userNo") long userNo,
                                                  @QueryMap Map<String, String> queryString);

    /**
     * 로그인한 사용자의 팔로잉이 되고자 하는 추천 사용자를 가져오는 API
     */
    @GET("/following/recommendation")
    ApiCallImpl<List<UserProfile>> getRecommendation();

    /**
     * 로그인한 사용자의 팔로잉이 되고자 하는 추천 사용자(팔로잉 개수)를 가져오는 API
     */
    @GET("/following/recommendation")
    ApiCallImpl<List<UserProfileForRecommendation>> getRecommendationForFollow();

    /**
     * 피드 추천 목록을 가져오는 API
     */
    @GET("/v1.1/following/recommendation")
    ApiCallImpl<List<MootPickSeries>> getFeedRecommendation(@Query(value = "loungeNoList", encoded = true) String loungeNoList);

    /**
     * 사용자의 팔로워를 가져오는 API
     *
     * @param userNo      팔로워 목록을 조회할 사용자
     * @param queryString 기타 파라미터
     */
    @GET("/users/{userNo}/followers")
    ApiCallImpl<Followings> getFollowers(@Path("userNo") long userNo,
                                                 @QueryMap Map<String, String> queryString);

    /**
     * 홈 게시물 목록 조회
     *
     * @param loungeNo    라운지 번호
     * @param queryString 기타 파라미터
     */
    @GET("/homeLFG")
    ApiCallImpl<Feeds> getHomeLfg(@Query("loungeNo") long loungeNo,
                                  @QueryMap Map<String, String> queryString);

    /**
     * Popular 게시물 목록 조회 API
     *
     * @param loungeNoList 라운지번호리스트
     * @param queryString  기타 파라미터
     */
    @GET("/v1.6/popularPosts")
    ApiCallImpl<Feeds> getPopularPosts(@Query(value = "loungeNoList", encoded = true) String loungeNoList,
                                               @QueryMap Map<String, String> queryString);

    /***************************************************************************************
     * POST
     **************************************************************************************/
    /**
     * 팔로잉을 하기 위한 API
     *
     * @param bangUrlMap 팔로우할 대상을 지정
     */
    @POST("/following")
    ApiCallImpl<Void> postFollowing(@Body Map<String, Object> bangUrlMap);

    /***************************************************************************************
     * PUT
     **************************************************************************************/
    /**
     * 팔로잉 대상의 팔로잉 상태 변경하기 위한 API
     *
     * @param bangUrlMap 팔로잉 대상(들)에 대한 팔로잉 상태를 변경을 위해 사용
     */
    @PUT("/following")
    ApiCallImpl<Void> putFollowing(@Body Map<String, Object> bangUrlMap);

    /***************************************************************************************
     * DELETE
     **************************************************************************************/
    /**
     * 팔로잉을 해제하기 위한 API
     *
     * @param bangUrlMap 팔로잉을 해제할 대상을 지정
     */
    @HTTP(method = "DELETE", path = "/following", hasBody = true)
    ApiCallImpl<Void> deleteFollowing(@Body Map<String, Object> bangUrlMap);
}

package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.api.service.bang.entity.profile.UserTag;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccountVerifyRequest;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.form.AccountForm;
import com.peldatia.android.api.service.bang.entity.profile.history.UserNameHistory;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.user.MyTippingCoins;
import com.peldatia.android.api.service.bang.entity.user.NickNameProfile;
import com.peldatia.android.api.service.bang.entity.user.Notifications;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserReportParams;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface UserService {
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * 주어진 프로필 정보를 변경한다
     *
     * @param params MyProfileParams 파라미터
     */
    @PUT("/myprofile")
    ApiCallImpl<Void> setMyProfile(@Body MyProfileParams params);

    /**
     * 로그인한 유저의 프로필을 가져온다.
     */
    @GET("/myprofile")
    ApiCallImpl<MyProfile> getMyProfile();

    /**
     * 게임 계정 정보를 설정한다.
     */
    @PUT("/users/{userNo}/accounts")
    ApiCallImpl<Void> setGameAccounts(@Path(value = "userNo") long userNo, @Body GameAccounts gameAccounts);


    /**
     * 주어진 유저번호의 프로필 정보를 가져온다
     */
    @GET("/users/{userNo}")
    ApiCallImpl<UserProfile> getBaseUser(@Path(value = "userNo") long userNo);


    /**
     * 유저번호를 받아 게임 계정 정보를 가져온다.
     *
     * @param userNo 유저번호
     */
    @GET("/users/{userNo}/accounts")
    ApiCallImpl<GameAccounts> getGameAccounts(@Path(value = "userNo") long userNo);


    /**
     * 유저 번호로 밴드 프로필 정보를 가져온다.
     *
     * @param userNo 유저 번호
     */
    @GET("/users/{userNo}/bandProfile")
    ApiCallImpl<MyProfile> getBandProfile(@Path(value = "userNo") long userNo);

    /**
     * 유저 URL로 프로필 정보를 가져온다.
     *
     * @param url 유저 URL
     */
    @GET("/users/{url}?type=URL")
    ApiCallImpl<UserProfile> getBaseUserByUrl(@Path(value = "url") String url);

    /**
     * 뱅 관리자 계정 정보.
     */
    @GET("/csUser")
    ApiCallImpl<BaseUserProfile> getCsUser();

    /**
     * 라운지 내에서 유저 정보.
     */
    @GET("/lounges/{loungeNo}/users/{userNo}")
    ApiCallImpl<LoungeUserProfile> getLoungeUser(
            @Path(value = "loungeNo") long loungeNo, @Path(value = "userNo") long userNo);

    /**
     * 유저 차단을 삭제한다.
     */
    @DELETE("/lounges/{loungeNo}/users/{userNo}/ban")
    ApiCallImpl<Void> deleteBan(
            @Path(value = "loungeNo") long loungeNo, @Path(value = "userNo") long userNo);


    /**
     * 해당 라운지에서 유저차단.
     */
    @POST("/v1.1/lounges/{loungeNo}/users/{userNo}/ban")
    ApiCallImpl<Void> postBan(
            @Path(value = "loungeNo") long loungeNo, @Path(value = "userNo") long userNo, @Query("type") long banType);

    /**
     * 유저 검색.
     */
    @GET("/users/search")
    ApiCallImpl<UserProfiles> searchUsers(@Query("keyword") String keyword, @QueryMap Map<String, String> params);

    /**
     * 유저 검색 후보를 가져온다
     */
    @GET("/messages/users")
    ApiCallImpl<List<UserProfile>> searchRecommendedUsers();

    /**
     * 어카운트 폼을 가져온다.
     */
    @GET("/v1.1/users/accountForm")
    ApiCallImpl<AccountForm> getAccountForm();

    /**
     * 게임 계정 인증 요청.
     */
    @POST("/users/gameAccounts/{seq}/verified")
    ApiCallImpl<GameAccountVerifyRequest> postGameAccountVerify(@Path(value = "seq") long seq);

    /**
     * 게임 계정 인증 상태 조회.
     */
    @GET("/users/gameAccounts/{seq}/verified")
    ApiCallImpl<GameAccountVerifyRequest> getGameAccountVerify(@Path(value = "seq") long seq);

    /**
     * 유저태그 List.
     */
    @GET("/users/{userNo}/tags")
    ApiCallImpl<List<UserTag>> getUserTags(@Path(value = "userNo") long userNo);

    /**
     * 유저신고.
     */
    @POST("/userReports/{userNo}")
    ApiCallImpl<Void> postUserReport(@Path(value = "userNo") long userNo, @Body UserReportParams report);

    /**
     * 유저 신고 항목 가져오기.
     *
     * @return List<ReportOption>
     */
    @GET("/userReports/types")
    ApiCallImpl<List<ReportOption>> getUserReportTypes();

    /**
     * 유저 차단 항목 가져오기.
     *
     * @return List<ReportOption>
     */
    @GET("/users/{userNo}/ban/types")
    ApiCallImpl<List<ReportOption>> getUserBanTypes(@Path(value = "userNo") long userNo);

    /**
     * 유저 정보 초기화.
     *
     * @param userNo 사용자 번호
     * @param type   초기화항목
     * @return Void
     */
    @PUT("/users/{userNo}/reset")
    ApiCallImpl<Void> resetUserInformation(@Path(value = "userNo") long userNo, @Query("type") String type);

    /**
     * 유저 닉네임 변경 이력을 가져온다.
     *
     * @param userNo 사용자 번호
     * @return UserNameHistory
     */
    @GET("/users/{userNo}/userNameChangeLogs")
    ApiCallImpl<List<UserNameHistory>> getUserNameHistory(@Path(value = "userNo") long userNo);

    /**
     * 팁 정산 정보를 가져온다.
     *
     * @return MyTippingCoins
     */
    @GET("/posts/myTippingCoins")
    ApiCallImpl<MyTippingCoins> getMyTippingCoins();

    /**
     * 뉴스 가져오기
     *
     * @return Notifications
     */
    @GET("/v1.1/news")
    ApiCallImpl<Notifications> getNews(@QueryMap Map<String, String> params);

    /**
     * 뉴스 읽음 처리
     *
     * @return void
     */
    @PATCH("/v1.1/news/{createdAt}")
    ApiCallImpl<Void> patchNews(@Path(value = "createdAt") long createdAt);

    /**
     * 전체 읽음 처리
     *
     * @return void
     */
    @PATCH("/v1.1/news/readAll")
    ApiCallImpl<Void> newsReadAll();

    /**
     * 닉네임 검색
     *
     * @return NickNameProfile
     */
    @GET("/stats/{loungeNo}/search")
    ApiCallImpl<NickNameProfile> getSearchByNickName(
            @Path(value = "loungeNo") long loungeNo,
            @Query("gamePlatform") String gamePlatform,
            @Query("nickName") String nickName);
}

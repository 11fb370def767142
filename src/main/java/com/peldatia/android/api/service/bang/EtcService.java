package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.entity.intro.EmailAgreement;
import com.peldatia.android.api.entity.intro.ServiceNotification;
import com.peldatia.android.api.entity.intro.ServicePushAgreement;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestParams;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.etc.ClientVersion;
import com.peldatia.android.api.service.bang.entity.etc.MemeBase;
import com.peldatia.android.api.service.bang.entity.etc.PopupNotice;
import com.peldatia.android.api.service.bang.entity.etc.ReportItem;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.api.service.bang.entity.etc.UserPushOption;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 서버의 기타 API 를 호출할 수 있는 Retrofit 인터페이스
 */
public interface EtcService {
    /**
     * Miscellaneous settings, badges and report types are grouped here. Some method names do not
     * match their HTTP verb: postShowOnline and postMessageRequest send PUT, and statActiveUser
     * records its statistic with a GET. The deprecated service-push pair stays callable but is
     * marked so callers move to the service-notification calls. getShowOnline and postShowOnline
     * exchange a HashMap of String to Boolean, so the body's shape depends only on the map's keys.
     * postLevelPoint sends its type as a query parameter even though the request is a POST.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    /**
     * The scheme applies to every call here, including the statistics logging call grouped at the
     * end.
     */
    Protocol scheme = Protocol.HTTPS;

    /***************************************************************************************
     * GET
     **************************************************************************************/
    /**
     * 클라이언트 버전 조회 API
     */
    @GET("/clientVersion")
    ApiCallImpl<ClientVersion> getClientVersion();

    /**
     * 시스템 메시지 출력 API
     */
    @GET("/activePopupNotices")
    ApiCallImpl<List<PopupNotice>> getActivePopupNotices();

    /**
     * 운영자 삭제처리공통메시지 조회 API
     */
    @GET("/deletePosts/types")
    ApiCallImpl<List<ReportOption>> getDeletePostTypes();

    /**
     * 탈퇴이유 타입 가져오기
     */
    @GET("/users/leftReasonTypes")
    ApiCallImpl<List<ReportOption>> getDeleteReasonTypes();

    /**
     * 신고 타입 조회 API
     */
    @GET("/reports/types")
    ApiCallImpl<List<ReportOption>> getReportTypes();

    /**
     * URL 스니펫 조회
     */
    @GET("/snippet")
    ApiCallImpl<Post.Content.Snippet> getSnippet(@Query("url") String url);

    /**
     * 앱 배지 조회
     */
    @GET("/appBadges")
    ApiCallImpl<AppBadges> getAppBadges();

    /**
     * 밈 베이스 가져오기
     *
     * @param loungeNo   라운지 번호
     * @param memeBaseNo 밈 베이스 번호
     */
    @GET("/lounges/{loungeNo}/memeBases/{memeBaseNo}")
    ApiCallImpl<MemeBase> getMemeBases(@Path("loungeNo") long loungeNo, @Path("memeBaseNo") int memeBaseNo);

    /**
     * 우선 타깃 광고 수신동의 조회
     */
    @GET("/mailAgreement")
    ApiCallImpl<EmailAgreement> getMailAgreement();

    /**
     * 서비스 알림 설정 조회
     */
    @GET("/serviceNotification")
    ApiCallImpl<ServiceNotification> getServiceNotifications();

    /**
     * 서비스 푸시 설정 조회
     */
    @GET("/servicePushAgreement")
    @Deprecated
    ApiCallImpl<ServicePushAgreement> getServicePushAgreement();

    /**
     * 사용자 개인 푸시 상태 조회
     */
    @GET("/userPushOption")
    ApiCallImpl<UserPushOption> getUserPushOption();

    /**
     * 온라인 표시 설정 상태 조회
     */
    @GET("/showOnline")
    ApiCallImpl<HashMap<String, Boolean>> getShowOnline();

    /***************************************************************************************
     * POST
     **************************************************************************************/
    /**
     * 어드민 신고
     *
     * @param urlParam 신고 항목
     */
    @POST("/reports")
    ApiCallImpl<Void> postReports(@Body ReportItem urlParam);

    /**
     * 광고 소스 등록 API
     *
     * @param id 광고 소스 정보
     */
    @POST("/adSources")
    ApiCallImpl<Void> postAdSource(@Body Map<String, String> id);

    /**
     * 사용자 경험치 반영 API
     *
     * @param type 경험치 반영 대상 타입
     */
    @POST("/levelPoint")
    ApiCallImpl<Void> postLevelPoint(@Query("levelPointType") String type);

    /**
     * 온라인 표시 설정 상태 변경
     *
     * @param params 온라인 표시 설정 values
     */
    @PUT("/showOnline")
    ApiCallImpl<Void> postShowOnline(@Body HashMap<String, Boolean> params);

    /**
     * 메시지 신청하기
     *
     * @param messageRequestParams 메시지 신청에 필요한 파라미터
     */
    @PUT("/messageRequest")
    ApiCallImpl<Void> postMessageRequest(@Body MessageRequestParams messageRequestParams);

    /**
     * 앱 배지 코드 읽음 처리
     *
     * @param code 앱 배지 코드
     */
    @POST("/read/{readCode}")
    ApiCallImpl<Void> readAppBadgeCode(@Path("readCode") int code);

    /***************************************************************************************
     * PUT
     **************************************************************************************/
    /**
     * 우선 타깃 광고 수신 동의 설정 수정
     *
     * @param isAgreement true/false
     */
    @PUT("/mailAgreement")
    ApiCallImpl<Void> setMailAgreement(@Query("mailAgreement") boolean isAgreement);

    /**
     * 서비스 알림 설정 수정
     *
     * @param serviceNotification serviceNotification 설정값들
     */
    @PUT("/serviceNotification")
    ApiCallImpl<Void> setServiceNotifications(@Body ServiceNotification serviceNotification);

    /**
     * 서비스 푸시 수신 동의 설정 수정
     *
     * @param isAgreement true/false
     */
    @PUT("/servicePushAgreement")
    @Deprecated
    ApiCallImpl<Void> setServicePushAgreement(@Query("servicePushAgreement") boolean isAgreement);

    /**
     * 게시판/댓글 별 개인 푸시 상태 변경
     *
     * @param pushOption 게시판/댓글 별 개인 푸시 설정 값들
     */
    @PUT("/userPushOption")
    ApiCallImpl<Void> setUserPushOtion(@Body UserPushOption pushOption);

    /**
     * 프로필 정보 유지
     */
    @PUT("/profileInfoKeep")
    ApiCallImpl<Void> profileInfoKeepOn();

    /**
     * 프로필 정보 유지 해제
     */
    @DELETE("/profileInfoKeep")
    ApiCallImpl<Void> profileInfoKeepOff();

    /***************************************************************************************
     * Statistics API(통계정보) 서버 통신
     **************************************************************************************/
    /**
     * 활성 사용자 통계 로그
     */
    @GET("/statLog/activeUser")
    ApiCallImpl<Void> statActiveUser();
}

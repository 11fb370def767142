package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelDescUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelGroupCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelMuteUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelPermissions;
import com.peldatia.android.api.service.bang.entity.dm.ChannelReportParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelUserProfiles;
import com.peldatia.android.api.service.bang.entity.dm.Channels;
import com.peldatia.android.api.service.bang.entity.dm.KickUserParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageBase;
import com.peldatia.android.api.service.bang.entity.dm.MessageCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageDeleteParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageReportParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestAllowParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestDeclineParams;
import com.peldatia.android.api.service.bang.entity.dm.Messages;
import com.peldatia.android.api.service.bang.entity.dm.RequestChannelsState;
import com.peldatia.android.api.service.bang.entity.dm.RequestedChannels;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatInviteLink;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatJoinParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatLoungeUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatTypeUpdateParams;
import com.peldatia.android.api.service.bang.entity.user.chat.Role;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface DMService {
    /**
     * All direct-message calls share this host, including the open-chat endpoints under the
     * channels path.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    /**
     * The scheme is shared by every call in this interface, including those with fixed query
     * strings in their paths and those with request bodies on DELETE.
     */
    Protocol scheme = Protocol.HTTPS;

    /***************************************************************************************
     * GET
     **************************************************************************************/
    /**
     * 메시지 채널 목록 조회 API
     *
     * @param queryString     필터타입 쿼리
     */
    @GET("/v1.2/channels")
    ApiCallImpl<Channels> getChannels(@QueryMap Map<String, String> queryString, @Query("filterType") String filterType);

    /**
     * 사용자 차단목록 조회
     *
     * @param queryString     커서 쿼리
     */
    @GET("/blocks")
    ApiCallImpl<UserProfiles> getBlocks(@QueryMap Map<String, String> queryString);

    /**
     * 대화요청 목록 조회
     *
     * @param queryString     커서 쿼리
     */
    @GET("/channels/messageRequests")
    ApiCallImpl<RequestedChannels> getRequestChannels(@QueryMap Map<String, String> queryString);

    /**
     * 대화요청 상태 조회
     */
    @GET("/channels/messageRequests/state")
    ApiCallImpl<RequestChannelsState> getRequestChannelsState();

    /**
     * 특정 채널의 메시지 조회
     *
     * @param messageChannelNo     채널번호
     * @param queryString          커서 쿼리
     */
    @GET("/v1.3/channels/{messageChannelNo}")
    ApiCallImpl<Messages> getMessages(@Path("messageChannelNo") long messageChannelNo, @QueryMap Map<String, String> queryString);

    /**
     * 채널 상세정보 조회
     *
     * @param messageChannelNo     채널번호
     */
    @GET("/channels/{messageChannelNo}/detail?postType=DETAIL")
    ApiCallImpl<Channel> getChannelDetail(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 채널 정보 조회
     *
     * @param messageChannelNo     채널번호
     */
    @GET("/channels/{messageChannelNo}/detail?postType=LIST_ITEM")
    ApiCallImpl<Channel> getChannel(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 채널 멤버 조회
     *
     * @param messageChannelNo     채널번호
     * @param queryString          커서 쿼리
     */
    @GET("/channels/{messageChannelNo}/members")
    ApiCallImpl<ChannelUserProfiles> getChannelMembers(@Path("messageChannelNo") long messageChannelNo, @QueryMap Map<String, String> queryString);

    /**
     * 채널 멤버 조회
     *
     * @param messageChannelNo     채널번호
     * @param keyword              조회 키워드
     * @param queryString          커서 쿼리
     */
    @GET("/channels/{messageChannelNo}/members")
    ApiCallImpl<ChannelUserProfiles> getChannelMembersByKeyword(@Path("messageChannelNo") long messageChannelNo, @Query("keywords") String keyword, @QueryMap Map<String, String> queryString);

    /**
     * 오픈챗 정보 조회
     *
     * @param messageChannelNo     채널번호
     */
    @GET("/channels/{messageChannelNo}/openChats/role")
    ApiCallImpl<ChannelPermissions> getChannelPermissions(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 특정 라운지의 오픈챗 조회
     *
     * @param loungeNo        라운지번호
     * @param filterType      필터타입
     * @param queryString     커서 쿼리
     */
    @GET("/lounges/{loungeNo}/openChats")
    ApiCallImpl<Channels> getOpenChats(@Path("loungeNo") long loungeNo, @Query("filterType") String filterType,
                                               @QueryMap Map<String, String> queryString);

    /**
     * 키워드로 라운지의 오픈챗 검색
     *
     * @param loungeNo        라운지번호
     * @param filterType      검색 키워드
     * @param queryString     커서 쿼리
     */
    @GET("/channels/openChats/search")
    ApiCallImpl<Channels> getOpenChatsByKeywords(@Query("loungeNo") long loungeNo, @Query("keywords") String filterType,
                                               @QueryMap Map<String, String> queryString);

    /**
     * 채널 고정 목록 조회
     *
     * @param filterType        필터타입
     */
    @GET("/v1.1//channels/pins")
    ApiCallImpl<List<Channel>> getPinnedChannels(@Query("filterType") String filterType);

    /**
     * 추천 오픈챗 목록 조회
     *
     * @param loungeNoList        라운지번호리스트
     */
    @GET("/messages/recommendation")
    ApiCallImpl<List<Channel>> getRecommendationChannels(@Query(value = "loungeNoList", encoded = true) String loungeNoList);

    /***************************************************************************************
     * POST
     **************************************************************************************/
    /**
     * 채널 생성
     *
     * @param createParams     생성 파라미터
     */
    @POST("/channels")
    ApiCallImpl<Channel> createChannel(@Body ChannelCreateParams createParams);

    /**
     * 오픈채팅 채널 생성
     *
     * @param createParams     생성 파라미터
     */
    @POST("/channels/openChats")
    ApiCallImpl<Channel> createOpenChat(@Body OpenChatCreateParams createParams);

    /**
     * 그룹 채널 생성
     *
     * @param createParams     생성 파라미터
     */
    @POST("/channels/groups")
    ApiCallImpl<Channel> createGroupChannel(@Body ChannelGroupCreateParams createParams);

    /**
     * 사용자 차단
     *
     * @param createParams     생성 파라미터
     */
    @POST("/blocks")
    ApiCallImpl<Void> createBlock(@Body BlockUserRequestParams createParams);

    /**
     * 메시지 생성
     *
     * @param createParams     생성 파라미터
     */
    @POST("/v1.2/messages")
    ApiCallImpl<MessageBase> createMessage(@Body MessageCreateParams createParams);

    /**
     * 오픈챗 입장
     *
     * @param messageChannelNo     채널번호
     */
    @POST("/channels/{messageChannelNo}/openChats/join")
    ApiCallImpl<Channel> joinOpenChat(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 오픈챗 입장
     *
     * @param messageChannelNo     채널번호
     * @param joinParams           입장 파라미터
     */
    @POST("/channels/{messageChannelNo}/openChats/join")
    ApiCallImpl<Channel> joinOpenChat(@Path("messageChannelNo") long messageChannelNo, @Body OpenChatJoinParams joinParams);

    /**
     * 채널에 유저 초대
     *
     * @param messageChannelNo     채널번호
     * @param inviteParams         초대 파라미터
     */
    @POST("/channels/{messageChannelNo}/invite")
    ApiCallImpl<Channel> inviteChannel(@Path("messageChannelNo") long messageChannelNo, @Body ChannelCreateParams inviteParams);

    /**
     * 메시지 신고
     *
     * @param reportParams         신고 파라미터
     */
    @POST("/messageReports")
    ApiCallImpl<Void> messageReport(@Body MessageReportParams reportParams);

    /**
     * 채널 신고
     *
     * @param reportParams         신고 파라미터
     */
    @POST("/messageChannelReports")
    ApiCallImpl<Void> messageChannelReport(@Body ChannelReportParams reportParams);

    /**
     * 부관리자 임명
     *
     * @param messageChannelNo     채널번호
     * @param userNo               유저번호
     */
    @POST("/channels/{messageChannelNo}/users/{userNo}/appoint")
    ApiCallImpl<Role> appointSubMaster(@Path("messageChannelNo") long messageChannelNo, @Path("userNo") long userNo);

    /**
     * 부관리자 해임
     *
     * @param messageChannelNo     채널번호
     * @param userNo               유저번호
     */
    @POST("/channels/{messageChannelNo}/users/{userNo}/disappoint")
    ApiCallImpl<Role> disappointSubMaster(@Path("messageChannelNo") long messageChannelNo, @Path("userNo") long userNo);

    /***************************************************************************************
     * PUT
     **************************************************************************************/
    /**
     * 대화요청 거절하기
     *
     * @param declineParams         거절 파라미터
     */
    @PUT("/channels/decline")
    ApiCallImpl<Void> declineChannels(@Body MessageRequestDeclineParams declineParams);

    /**
     * 대화요청 수락하기
     *
     * @param allowParams         수락 파라미터
     */
    @PUT("/channels/allow")
    ApiCallImpl<Void> allowChannels(@Body MessageRequestAllowParams allowParams);

    /**
     * 오픈채팅 삭제하기
     *
     * @param messageChannelNo         채널번호
     */
    @PUT("/channels/{messageChannelNo}/openChats/disband")
    ApiCallImpl<Channel> deleteOpenChat(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 채널에서 유저 추방
     *
     * @param messageChannelNo     채널번호
     * @param kickParams           추방 파라미터
     */
    @PUT("/channels/{messageChannelNo}/kick")
    ApiCallImpl<Channel> kickUserInChannel(@Path("messageChannelNo") long messageChannelNo, @Body KickUserParams kickParams);

    /**
     * 채널 정보 수정
     *
     * @param messageChannelNo     채널번호
     * @param channelParams        채널 수정 파라미터
     */
    @PUT("/channels/{messageChannelNo}")
    ApiCallImpl<Void> updateChannel(@Path("messageChannelNo") long messageChannelNo, @Body ChannelUpdateParams channelParams);

    /**
     * 채널 뮤트
     *
     * @param messageChannelNo     채널번호
     * @param muteParams        뮤트 파라미터
     */
    @PUT("/channels/{messageChannelNo}/mute")
    ApiCallImpl<Void> updateChannelMute(@Path("messageChannelNo") long messageChannelNo, @Body ChannelMuteUpdateParams muteParams);

    /**
     * 오픈챗 초대링크 수정
     *
     * @param messageChannelNo     채널번호
     */
    @PUT("/channels/{messageChannelNo}/openChats/inviteLink")
    ApiCallImpl<OpenChatInviteLink> updateInviteLink(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 채널 설명 수정
     *
     * @param messageChannelNo     채널번호
     * @param descParams        설명 파라미터
     */
    @PUT("/channels/{messageChannelNo}/openChats/description")
    ApiCallImpl<Void> updateChannelDesc(@Path("messageChannelNo") long messageChannelNo, @Body ChannelDescUpdateParams descParams);

    /**
     * 오픈챗 유형 수정
     *
     * @param messageChannelNo     채널번호
     * @param typeParams        유형 파라미터
     */
    @PUT("/channels/{messageChannelNo}/openChats/secret")
    ApiCallImpl<Void> updateOpenChatType(@Path("messageChannelNo") long messageChannelNo, @Body OpenChatTypeUpdateParams typeParams);

    /**
     * 오픈채팅 소속 라운지 수정
     *
     * @param messageChannelNo     채널번호
     * @param typeParams        라운지 파라미터
     */
    @PUT("/channels/{messageChannelNo}/openChats/lounge")
    ApiCallImpl<Void> updateOpenChatLounge(@Path("messageChannelNo") long messageChannelNo, @Body OpenChatLoungeUpdateParams typeParams);

    /**
     * 채널 고정
     *
     * @param messageChannelNo     채널번호
     */
    @PUT("/channels/{messageChannelNo}/pin")
    ApiCallImpl<Void> pinChannel(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 채널 고정 해제
     *
     * @param messageChannelNo     채널번호
     */
    @PUT("/channels/{messageChannelNo}/unpin")
    ApiCallImpl<Void> unpinChannel(@Path("messageChannelNo") long messageChannelNo);

    /***************************************************************************************
     * PATCH
     **************************************************************************************/
    /**
     * 채널 모두 읽기
     */
    @PATCH("/channels/readAll")
    ApiCallImpl<Void> channelReadAll();

    /***************************************************************************************
     * DELETE
     **************************************************************************************/
    /**
     * 채널 나가기
     *
     * @param messageChannelNo     채널번호
     */
    @DELETE("/channels/{messageChannelNo}")
    ApiCallImpl<Void> leaveChannel(@Path("messageChannelNo") long messageChannelNo);

    /**
     * 메시지 삭제
     *
     * @param deleteParams     삭제 파라미터
     */
    @HTTP(method = "DELETE", path = "/messages", hasBody = true)
    ApiCallImpl<Void> deleteMessage(@Body MessageDeleteParams deleteParams);

    /**
     * 사용자 차단해제
     *
     * @param deleteParams     삭제 파라미터
     */
    @HTTP(method = "DELETE", path = "/blocks", hasBody = true)
    ApiCallImpl<Void> deleteBlock(@Body BlockUserRequestParams deleteParams);
}

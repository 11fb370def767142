package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistories;
import com.peldatia.android.api.service.bang.entity.board.LfgFavoriteRequestParam;
import com.peldatia.android.api.service.bang.entity.board.LfgHistories;
import com.peldatia.android.api.service.bang.entity.board.LfgNotifications;
import com.peldatia.android.api.service.bang.entity.board.NextPost;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;
import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.api.service.bang.entity.board.RelatedPost;
import com.peldatia.android.api.service.bang.entity.board.SearchHome;
import com.peldatia.android.api.service.bang.entity.board.TradingCreateForm;
import com.peldatia.android.api.service.bang.entity.coin.TippingResult;
import com.peldatia.android.api.service.bang.entity.dm.MessageChannelNo;
import com.peldatia.android.api.service.bang.entity.etc.DeleteReason;
import com.peldatia.android.api.service.bang.entity.etc.MultiDeleteCommentReason;
import com.peldatia.android.api.service.bang.entity.etc.MultiDeletePostReason;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.EmotionUsers;
import com.peldatia.android.api.service.bang.entity.user.TippingUsers;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 라운지 "게시글"에 관련된 Service입니다.
 */
public interface BoardService {
    // 요청 대상 서버와 프로토콜
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * 해당 라운지에 게시글 목록을 가져옵니다.
     *
     * @param loungeNo   {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 조회하고자
     *                   하는 라운지 번호.
     * @param boardNo    {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo} 게시판 번호
     * @param orderType  정렬 방식
     * @param periodType 조회 기간
     * @param options    추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/generalPosts?postType=DETAIL")
    public abstract ApiCallImpl<Posts> getPosts(@Path(value = "loungeNo") long loungeNo,
                                                @Query(value = "boardNo") Long boardNo,
                                                @Query(value = "orderType") String orderType,
                                                @Query(value = "periodType") String periodType, @QueryMap Map<String, String> options);

    /**
     * 원하는 게시판의 해당 페이지 게시글 목록 조회
     * @param loungeNo 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param options 추가 조회 조건
     * @return 게시글 목록
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/posts?postType=DETAIL")
    public abstract ApiCallImpl<Posts> getPostsV1(@Path(value = "loungeNo") long loungeNo,
                                                  @Path(value = "boardNo") long boardNo,
                                                  @QueryMap Map<String, String> options);

    /**
     * 거래 게시글 작성 폼을 조회한다.
     * @param loungeNo 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param tradingFormTypeCode 거래 폼 종류.
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/tradeFormType/{tradingFormTypeCode}")
    public abstract ApiCallImpl<TradingCreateForm> getTradingCreateForm(@Path(value = "loungeNo") long loungeNo,
                                                                        @Path(value = "boardNo") long boardNo, @Path(value = "tradingFormTypeCode") long tradingFormTypeCode);

    /**
     * 거래 게시판의 게시글 목록을 조회한다.
     * @param loungeNo 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param options 추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/tradingPosts")
    public abstract ApiCallImpl<Posts> getTradingPosts(@Path(value = "loungeNo") long loungeNo,
                                                       @Path(value = "boardNo") long boardNo, @QueryMap Map<String, Object> options);

    /**
     * 게시글을 조회합니다.
     * @param loungeNo  {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo   {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo    {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 조회하고자
     *                  하는 게시글 번호
     * @param postType  글이 나오는 양식
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}")
    public abstract ApiCallImpl<Post> getPost(@Path(value = "loungeNo") long loungeNo,
                                              @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo, @Query(value = "postType") String postType);

    /**
     * 게시글 번호만으로 게시글을 조회합니다.
     * @param postNo  {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 조회하고자  하는 게시글 번호
     */
    @GET(value = "/posts/{postNo}")
    public abstract ApiCallImpl<Post> getPost(@Path(value = "postNo") long postNo);

    /**
     * 다음 게시글을 조회.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     * @param option 추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/prevNext?direction=NEXT")
    public abstract ApiCallImpl<NextPost> getNextPost(@Path(value = "loungeNo") long loungeNo,
                                                      @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo, @QueryMap Map<String, String> option);

    /**
     * 게시글에 감사 표시를 보낸다.
     * @param postNo 포스트 번호
     * @param params 요청 본문
     */
    @POST(value = "/posts/{postNo}/thanks")
    public abstract ApiCallImpl<Post> postThanks(@Path(value = "postNo") long postNo,
            @Body HashMap<String, Object> params);

    /**
     * 좋아요를 수행한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo
     *                 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo
     *                 {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/like")
    public abstract ApiCallImpl<Void> postLike(@Path(value = "loungeNo") long loungeNo,
                                               @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 싫어요를 수행한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo
     *                 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo
     *                 {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/dislike")
    public abstract ApiCallImpl<Void> postDislike(@Path(value = "loungeNo") long loungeNo,
                                                  @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 게시글을 라운지 픽으로 지정한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/loungePick")
    public abstract ApiCallImpl<Void> postLoungePick(@Path(value = "loungeNo") long loungeNo,
                                                     @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 게시글의 라운지 픽 지정을 취소한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/loungePick")
    public abstract ApiCallImpl<Void> deleteLoungePick(@Path(value = "loungeNo") long loungeNo,
                                                       @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 질문&답변형 게시글 채택.
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의 번호
     * @param answerNo {@link Post#postNo} 답변글의 번호
     */
    @PUT(value = "/qnas/{questionNo}/answers/{answerNo}/accept")
    public abstract ApiCallImpl<Void> postAnswerAccept(@Path(value = "questionNo") long questionNo,
            @Path(value = "answerNo") long answerNo);

    /**
     * LFG 게시글 재등록
     * @param lfgNo 요청하려는 lfg 번호
     */
    @POST(value = "/lfg/{lfgNo}/reopen")
    public abstract ApiCallImpl<PostingResult> postLfgReopen(@Path(value = "lfgNo") long lfgNo);

    /**
     * 질문&답변형 게시글 조회 <br/>
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의 번호
     * @param postType 글이 나오는 양식
     */
    @GET(value = "/qnas/{questionNo}")
    public abstract ApiCallImpl<Post> getQuestion(@Path(value = "questionNo") long questionNo,
            @Query(value = "postType") String postType);

    /**
     * 질문&답변형 게시글의 답글 조회 <br/>
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/qnas/{questionNo}/answers")
    public abstract ApiCallImpl<Posts> getAnswer(@Path(value = "questionNo") long questionNo,
                                                 @QueryMap Map<String, String> options);

    /**
     * 질문&답변글에 대한 궁금해요 <br/>
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의
     * 번호
     */
    @POST(value = "/qnas/{questionNo}/wonder")
    public abstract ApiCallImpl<Void> postWonder(@Path(value = "questionNo") long questionNo);

    /**
     * 질문&답변글에 대한 채택된 답변 목록 조회 <br/>
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의 번호
     */
    @GET(value = "/qnas/{questionNo}/acceptAnswers")
    public abstract ApiCallImpl<List<Post>> getAcceptedAnswer(@Path(value = "questionNo") long questionNo);

    /**
     * 질문&답변글에 대한 궁금해요 취소 <br/>
     * @param questionNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 질문글의 번호
     */
    @DELETE(value = "/qnas/{questionNo}/wonder")
    public abstract ApiCallImpl<Void> deleteWonder(@Path(value = "questionNo") long questionNo);

    /**
     * 게시물을 스크랩한다.
     * @param loungeNo
     * 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo
     * 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo
     * 게시글 {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/bookmark")
    public abstract ApiCallImpl<Void> postBookmark(@Path(value = "loungeNo") long loungeNo,
                                                   @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 게시물 스크랩 삭제.
     * @param loungeNo
     * 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo
     * 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo
     * 게시글 {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/bookmark")
    public abstract ApiCallImpl<Void> deleteBookmark(@Path(value = "loungeNo") long loungeNo,
                                                     @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 라운지의 스크랩된 글 조회 <br/>
     * @param loungeNo
     * 라운지 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param options 추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/bookmarkedPosts")
    public abstract ApiCallImpl<Posts> getBookmarkedPosts(@Path(value = "loungeNo") long loungeNo,
                                                          @QueryMap Map<String, String> options);

    /**
     * 모든 라운지의 스크랩된 글을 조회. <br/>
     * @param userNo 유저 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/users/{userNo}/bookmarkedPosts")
    public abstract ApiCallImpl<Posts> getBookmarkedPostsInAllLounges(@Path(value = "userNo") long userNo,
                                                                      @QueryMap Map<String, String> options);

    /**
     * 유저의 라운지 내 활동 글 조회
     * @param userNo 유저 번호
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param options 추가 조회 조건
     */
    @GET(value = "/users/{userNo}/lounges/{loungeNo}/posts")
    public abstract ApiCallImpl<Posts> getUserPosts(@Path(value = "userNo") long userNo,
                                                    @Path(value = "loungeNo") long loungeNo, @QueryMap Map<String, String> options);

    /**
     * 유저의 모든 라운지에 활동 글 조회
     * @param userNo 유저 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/users/{userNo}/posts")
    public abstract ApiCallImpl<Posts> getUserPostsInAllLounge(@Path(value = "userNo") long userNo,
                                                               @QueryMap Map<String, String> options);

    /**
     * 게시글 읽음을 기록한다.
     * @param articleNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 라운지 번호
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo} 게시판 번호
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo} 게시글 번호
     * @param adSource 광고 출처 정보
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/read")
    public abstract ApiCallImpl<Void> read(@Path(value = "loungeNo") long articleNo,
                                    @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo, @Query(value = "adSource") String adSource);

    /**
     * 광고 출처 정보 없이 게시글 읽음을 기록한다.
     * @param loungeNo 라운지 번호
     * @param lounhNo 게시판 번호
     * @param postNo 게시글 번호
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/read")
    public abstract ApiCallImpl<Void> read(@Path(value = "loungeNo") long loungeNo,
                                    @Path(value = "boardNo") long lounhNo, @Path(value = "postNo") long postNo);

    /**
     * 게시글에 좋아요한 사람 리스트를 가져옵니다.
     * @param postNo
     * {@link Post#postNo}
     * @param options 페이징 조건
     */
    @GET(value = "/posts/{postNo}/emotionUsers?emotionType=LIKE")
    public abstract ApiCallImpl<EmotionUsers> getEmotionUsers(@Path(value = "postNo") long postNo,
                                                              @QueryMap Map<String, String> options);

    /**
     * 라운지의 밈 목록을 가져옴.
     * @param loungeNo 조회할 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     */
    @GET(value = "/lounges/{loungeNo}/memes")
    public abstract ApiCallImpl<List<RecentMedia>> getMediaList(@Path(value = "loungeNo") long loungeNo);

    /**
     * 라운지 픽 게시글 목록 조회 <br/>
     * @param loungeNo 라운지 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/pickedPosts")
    public abstract ApiCallImpl<Posts> getPickedPosts(@Path(value = "loungeNo") long loungeNo,
                                                      @QueryMap Map<String, String> options);

    /**
     * 게시글을 삭제한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}")
    public abstract ApiCallImpl<Posts> deletePost(@Path(value = "loungeNo") long loungeNo,
                                                  @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 게시글을 삭제해야 하는 사유와 함께 게시글 삭제를 요청한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param boardNo {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     * @param deleteReason Post를 삭제해야 하는 사유
     */
    @HTTP(method = "DELETE", path = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}", hasBody = true)
    public abstract ApiCallImpl<Posts> deletePostByAdmin(@Path(value = "loungeNo") long loungeNo,
                                                         @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo,
                                                         @Body DeleteReason deleteReason);

    /**
     * 복수의 게시글을 주어진 사유와 함께 삭제.
     * @param deleteReason 삭제 사유
     */
    @HTTP(method = "DELETE", path = "/posts", hasBody = true)
    public abstract ApiCallImpl<Void> deletePosts(@Body MultiDeletePostReason deleteReason);

    /**
     * 댓글 여러개를 삭제.
     * @param deleteReason 삭제 사유
     */
    @HTTP(method = "DELETE", path = "/comments", hasBody = true)
    public abstract ApiCallImpl<Void>  deleteComments(@Body MultiDeleteCommentReason deleteReason);

    /**
     * 속성 값과 함께 LFG에 참가한다.
     * @param lfgNo 요청하려는 lfg 번호
     * @param properties 참가 시 전달할 속성
     */
    @PUT(value = "/lfg/{lfgNo}/join")
    public abstract ApiCallImpl<MessageChannelNo> lfgJoinWithProperty(@Path(value = "lfgNo") long lfgNo,
                                                                      @QueryMap HashMap<String, String> properties);

    /**
     * 팀플 구인에 참가한다.
     * @param lfgNo 요청하려는 lfg 번호
     * @param gameId 게임 계정
     */
    @PUT(value = "/lfg/{lfgNo}/join")
    public abstract ApiCallImpl<MessageChannelNo> lfgJoin(@Path(value = "lfgNo") long lfgNo,
                                                          @Query(value = "gameId") String gameId);

    /**
     * 멤버 초대
     * @param lfgNo  요청하려는 lfg 번호
     * @param inviteUserNo 초대할 유저 번호
     */
    @PUT(value = "/lfg/{lfgNo}/invite")
    public abstract ApiCallImpl<Void> lfgInvite(@Path(value = "lfgNo") long lfgNo,
                                                @Query(value = "inviteUserNo") long inviteUserNo);

    /**
     * 멤버 강퇴
     * @param lfgNo  요청하려는 lfg 번호
     * @param kickUserNo 강퇴할 유저 번호
     */
    @PUT(value = "/lfg/{lfgNo}/kick")
    public abstract ApiCallImpl<Void> lfgKick(@Path(value = "lfgNo") long lfgNo,
                                       @Query(value = "kickUserNo") long kickUserNo);

    /**
     * LFG 탈퇴 <br/>
     * @param lfgNo 요청하려는 lfg 번호
     */
    @PUT(value = "/lfg/{lfgNo}/leave")
    public abstract ApiCallImpl<Void> lfgLeave(@Path(value = "lfgNo") long lfgNo);

    /**
     * LFG 닫기 <br/>
     * @param lfgNo 요청하려는 lfg 번호
     */
    @PUT(value = "/lfg/{lfgNo}/close")
    public abstract ApiCallImpl<Void> lfgClose(@Path(value = "lfgNo") long lfgNo);

    /**
     * LFG의 푸시 알림 끄기
     * @param lfgNo 요청하려는 lfg 번호
     */
    @PUT(value = "/lfg/{lfgNo}/notifyOff")
    public abstract ApiCallImpl<Void> lfgNotifyOff(@Path(value = "lfgNo") long lfgNo);

    /**
     * LFG의 푸시 알림 켜기
     * @param lfgNo 요청하려는 lfg 번호
     */
    @PUT(value = "/lfg/{lfgNo}/notifyOn")
    public abstract ApiCallImpl<Void> lfgNotifyOn(@Path(value = "lfgNo") long lfgNo);

    /**
     * 게시글 이동
     * @param postNo 이동시키고 싶은 글{@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}  번호
     * @param destLoungeNo 옮기고자 하는 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param destBoardNo 옮기고자 하는 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     */
    @PUT(value = "/posts/{postNo}/move")
    public abstract ApiCallImpl<Void> movePost(@Path(value = "postNo") long postNo,
                                               @Query(value = "destLoungeNo") long destLoungeNo, @Query(value = "destBoardNo") long destBoardNo);

    /**
     * 라운지 안에서 게시글의 게시판을 변경한다.
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param postNo {@link com.peldatia.android.api.service.bang.entity.board.Post#postNo}
     * @param targetBoardNo 옮기고자 하는 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     */
    @PUT(value = "/lounges/{loungeNo}/posts/{postNo}/changeBoard")
    public abstract ApiCallImpl<Void> changeBoard(@Path(value = "loungeNo") long loungeNo,
                                                  @Path(value = "postNo") long postNo, @Query(value = "targetBoardNo") long targetBoardNo);

    /**
     * 검색 홈 정보 조회.
     */
    @GET(value = "/searchHome")
    public abstract ApiCallImpl<SearchHome> searchHome();

    /**
     * 각 라운지 통합 검색 게시글 조회 <br/>
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 라운지 번호
     * @param keywords 검색 키워드
     * @param userNo 유저 번호
     * @param order 정렬 방식
     * @param options 추가 조회 조건
     */
    @GET(value = "/v1.1/searchPosts")
    public abstract ApiCallImpl<Posts> searchPosts(@Query(value = "loungeNo") long loungeNo,
                                                   @Query(value = "keywords") String keywords, @Query(value = "userNo") Long userNo,
                                                   @Query(value = "order") String order, @QueryMap Map<String, String> options);

    /**
     * Home 통합 검색 게시글 조회 <br/>
     * @param keywords 검색어
     * @param userNo 유저 번호
     * @param order 정렬 방식
     * @param options 추가 조회 조건
     */
    @GET(value = "/v1.1/searchPosts")
    public abstract ApiCallImpl<Posts> searchHomePosts(@Query(value = "keywords") String keywords,
                                                       @Query(value = "userNo") Long userNo, @Query(value = "order") String order,
                                                       @QueryMap Map<String, String> options);

    /**
     * Home 통합 검색 결과가 있는 라운지 목록 조회 <br/>
     * @param keywords 검색어
     * @param userNo 유저 번호
     */
    @GET(value = "/v1.1/searchPosts/lounges")
    public abstract ApiCallImpl<List<Lounge>> searchHomePostsLounges(@Query(value = "keywords") String keywords,
                                                                     @Query(value = "userNo") Long userNo);

    /**
     * 서버로 LFG 알림 설정 저장 <br/>
     * @param params 알림 설정 정보
     */
    @POST(value = "/lfg/notifications")
    public abstract ApiCallImpl<Void> postLfgNotifications(@Body LfgNotifications.LfgNotificationCreateParams params);

    /**
     * 홈 LFG 라운지 목록 조회
     */
    @GET(value = "/homeLFG/lounges")
    public abstract ApiCallImpl<List<Lounge>> getHomeLfgLounges();

    /**
     * LFG 구인글 목록
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 조회하고자
     * 하는 라운지 번호.
     * @param boardNo
     * 게시판 {@link com.peldatia.android.api.service.bang.entity.board.Board#boardNo}
     * @param gamePlatform 게임 플랫폼
     * @param gameModeNo 게임 모드 번호
     * @param mic 마이크 사용 여부
     * @param regionCode 지역 코드
     * @param available 참가 가능 여부
     * @param leftOne 한 자리 남은 글 여부
     * @param options 추가 조회 조건
     */
    @GET(value = "/lounges/{loungeNo}/boards/{boardNo}/lfgPosts")
    public abstract ApiCallImpl<Posts> getLfgPosts(@Path(value = "loungeNo") long loungeNo,
                                                   @Path(value = "boardNo") long boardNo, @Query(value = "gamePlatform") String gamePlatform,
                                                   @Query(value = "gameModeNo") Long gameModeNo,
                                                   @Query(value = "mic") Boolean mic, @Query(value = "regionCode") Long regionCode,
                                                   @Query(value = "available") Boolean available, @Query(value = "leftOne") Boolean leftOne,
                                                   @QueryMap Map<String, String> options);

    /**
     * LFG 라운지 가져옴 <br/>
     * @param loungeNo 요청하려는 라운지 번호
     */
    @GET(value = "/lfgLounges/{loungeNo}")
    public abstract ApiCallImpl<Lounge> getLfgLounge(@Path(value = "loungeNo") long loungeNo);

    /**
     * 라운지의 최근 LFG 멤버 활동 보기. <br/>
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 게시글의 라운지번호
     */
    @GET(value = "/lounges/{loungeNo}/recentLFGMembers")
    public abstract ApiCallImpl<List<RecentLfgEvent>> getRecentLfgEvent(@Path(value = "loungeNo") long loungeNo);

    // lfg
    /**
     * LFG 알림 설정을 조회한다. <br/>
     */
    @GET(value = "/lfg/notifications")
    public abstract ApiCallImpl<LfgNotifications> getLfgNotifications();

    /**
     * 나의 LFG 히스토리 리스트 <br/>
     * @param loungeNo {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo} 라운지 번호
     * @param options 페이징 조건
     */
    @GET(value = "/lfg/histories")
    public abstract ApiCallImpl<LfgHistories> getLfgHistories(@Query(value = "loungeNo") Long loungeNo,
                                                              @QueryMap Map<String, String> options);

    /**
     * 특정 유저와의 LFG 히스토리 상세
     * @param userNo 유저 번호
     * @param loungeNo 라운지 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/lfg/histories/{userNo}")
    public abstract ApiCallImpl<LfgDetailHistories> getLfgHistoryDetail(@Path(value = "userNo") long userNo,
                                                                        @Query(value = "loungeNo") long loungeNo, @QueryMap Map<String, String> options);

    /**
     * 나의 LFG 팔로잉 리스트 <br/>
     * @param loungeNo 조회할 {@link com.peldatia.android.api.service.bang.entity.lounge.Lounge#loungeNo}
     * @param options 페이징 조건
     */
    @GET(value = "/lfg/favorites")
    public abstract ApiCallImpl<LfgHistories> getFavoriteUsers(@Query(value = "loungeNo") Long loungeNo,
                                                               @QueryMap Map<String, String> options);

    /**
     * 나의 LFG 팔로잉 추가 <br/>
     * @param favoriteUserNo 팔로잉할 유저 번호
     * @param params 요청 본문
     */
    @POST(value = "/lfg/favorites/{favoriteUserNo}")
    public abstract ApiCallImpl<Void> addFavoriteUser(@Path(value = "favoriteUserNo") long favoriteUserNo, @Body LfgFavoriteRequestParam params);

    /**
     * LFG 나의 팔로잉 삭제
     * @param favoriteUserNo 팔로잉을 취소할 유저 번호
     * @param params 요청 본문
     */
    @HTTP(method = "DELETE", path = "/lfg/favorites/{favoriteUserNo}", hasBody = true)
    public abstract ApiCallImpl<Void> removeFavoriteUser(@Path(value = "favoriteUserNo") long favoriteUserNo, @Body LfgFavoriteRequestParam params);

    /**
     * 게시물에 코인을 보낸다.
     * @param postNo 게시물 번호
     * @param coins 보내 줄 코인수
     */
    @POST(value = "/posts/{postNo}/tipping")
    public abstract ApiCallImpl<TippingResult> postTipping(@Path(value = "postNo") long postNo,
                                                           @Query(value = "tippingCoin") long coins);

    /**
     * 이 게시물에 코인을 보낸 사용자 조회 <br/>
     * @param postNo 게시물 번호
     * @param options 추가 조회 조건
     */
    @GET(value = "/posts/{postNo}/tippingUsers")
    public abstract ApiCallImpl<TippingUsers> getTippingUsers(@Path(value = "postNo") long postNo,
                                                              @QueryMap Map<String, String> options);

    /**
     * 관련 게시글 목록 조회 <br/>
     * @param loungeNo 게시글 번호
     */
    @GET(value = " /posts/{postNo}/relatedPosts")
    public abstract ApiCallImpl<List<RelatedPost>> getRelatedPost(@Path(value = "postNo") long loungeNo);

    /**
     * 게시글을 번역한다.
     * @param postNo 게시글 번호
     * @param targetLang 번역 대상 언어
     * @param postType 글이 나오는 양식
     */
    @GET(value = "/translatePost/{postNo}")
    public abstract ApiCallImpl<Post> translatePost(@Path(value = "postNo") long postNo, @Query(value = "targetLang") String targetLang, @Query(value = "postType") String postType);

    /**
     * 게시물에 좋아요 삭제
     * @param loungeNo 라운지 번호
     * @param boardNo 게시판 번호
     * @param postNo 게시물 번호
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/like")
    public abstract ApiCallImpl<Void> deleteLike(@Path(value = "loungeNo") long loungeNo,
                                                 @Path(value = "boardNo") long boardNo, @Path(value = "postNo") long postNo);

    /**
     * 게시물에 싫어요 삭제
     * @param loungeNo 라운지 번호
     * @param boardNo 게시판 번호
     * @param postNo 게시물 번호
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/dislike")
    public abstract ApiCallImpl<Void> deleteDislike(@Path(value = "loungeNo") long loungeNo, @Path(value = "boardNo") long boardNo,@Path(value = "postNo") long postNo);

    /**
     * 게시글의 투표에 참여한다.
     * @param loungeNo 라운지 번호
     * @param boardNo 게시판 번호
     * @param postNo 게시글 번호
     * @param contentNo content 번호
     * @param subjectNo choice 번호
     */
    @POST(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/poll/{contentNo}/subjects/{subjectNo}/vote")
    public abstract ApiCallImpl<Void> postVote(@Path(value = "loungeNo") long loungeNo,
                                               @Path(value = "boardNo") long boardNo,
                                               @Path(value = "postNo") long postNo,
                                               @Path(value = "contentNo") long contentNo,
                                               @Path(value = "subjectNo") long subjectNo);

    /**
     * 포스트의 투표하기 취소
     * @param loungeNo 라운지 번호
     * @param boardNo 게시판 번호
     * @param postNo 게시글 번호
     * @param contentNo Poll에 content 번호
     * @param subjectNo Poll에 subject(choice) 번호
     */
    @DELETE(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/poll/{contentNo}/subjects/{subjectNo}/vote")
    public abstract ApiCallImpl<Void> deleteVote(@Path(value = "loungeNo") long loungeNo,
                                                 @Path(value = "boardNo") long boardNo,
                                                 @Path(value = "postNo") long postNo,
                                                 @Path(value = "contentNo") long contentNo,
                                                 @Path(value = "subjectNo") long subjectNo);

    /**
     * 포스트의 투표를 종료한다.
     * @param loungeNo 라운지 번호
     * @param boardNo 게시판 번호
     * @param postNo 게시글 번호
     * @param contentNo Poll에 content 번호
     */
    @PUT(value = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/poll/{contentNo}/close")
    public abstract ApiCallImpl<Void> voteClose(@Path(value = "loungeNo") long loungeNo,
                                                @Path(value = "boardNo") long boardNo,
                                                @Path(value = "postNo") long postNo,
                                                @Path(value = "contentNo") long contentNo);

    /**
     * 질문&답변글의 답변에 코인을 보낸다.
     * @param questionNo 질문글 번호
     * @param answerNo 답변글 번호
     * @param tippingCoin 보내 줄 코인수
     */
    @POST(value = "/qnas/{questionNo}/answers/{answerNo}/tipping")
    public abstract ApiCallImpl<Void> postAnswerTipping(@Path(value = "questionNo") long questionNo,
                                                        @Path(value = "answerNo") long answerNo,
                                                        @Query(value = "tippingCoin") long tippingCoin);

}

package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentCreateParams;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.Comments;
import com.peldatia.android.api.service.bang.entity.etc.DeleteReason;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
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
 * 서버의 /comments 하위 API 를 호출할 수 있는 Retrofit 인터페이스
 */
public interface CommentService {
    /**
     * These two constants are read from the interface itself, so every path below resolves against
     * the same host and scheme. Changing either moves every comment call at once, including the
     * unversioned POST, PUT and DELETE paths and the versioned GET paths alike.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    /**
     * The scheme applies to every method in this interface, including the admin delete that sends
     * a request body with DELETE. Endpoints that need a different host or protocol belong in a
     * separate interface, because these two fields are shared by all methods here.
     */
    Protocol scheme = Protocol.HTTPS;

    /***************************************************************************************
     * GET
     **************************************************************************************/
    /**
     * 특정 피드의 댓글 조회 API
     *
     * @param loungeNo    라운지 번호
     * @param boardNo     게시판 번호
     * @param postNo      게시물 번호
     * @param sortType    조회 순서 타입
     * @param queryString 기타 파라미터
     */
    @GET("/v1.2/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments")
    ApiCallImpl<Comments> getComments(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                              @Path("postNo") long postNo, @Query("sortType") String sortType,
                                              @QueryMap Map<String, String> queryString);

    /**
     * 특정 피드의 댓글 하나에 대한 API (v1.2)
     *
     * @param loungeNo  라운지 번호
     * @param boardNo   게시판 번호
     * @param postNo    게시물 번호
     * @param commentNo 댓글 번호
     */
    @GET("/v1.2/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}")
    ApiCallImpl<Comment> getComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                            @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 답글(스레드)의 답글 조회 API
     *
     * @param loungeNo    라운지 번호
     * @param boardNo     게시판 번호
     * @param postNo      게시물 번호
     * @param commentNo   댓글 번호
     * @param queryString 기타 파라미터
     */
    @GET("/v1.2/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}/comments")
    ApiCallImpl<Comments> getCommentThread(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                   @Path("postNo") long postNo, @Path("commentNo") long commentNo,
                                                   @QueryMap Map<String, String> queryString);

    /**
     * 특정 피드의 특정 댓글번호의 번역 조회 API
     *
     * @param postNo     게시물 번호
     * @param commentNo  댓글 번호
     * @param targetLang 번역할 언어
     */
    @GET("/translatePost/{postNo}/comments/{commentNo}")
    ApiCallImpl<Comment> getTranslateComment(@Path("postNo") long postNo, @Path("commentNo") long commentNo,
                                                     @Query("targetLang") String targetLang);

    /**
     * User가 작성한 댓글 목록(게시글 단위) 조회 API
     *
     * @param userNo      사용자 번호
     * @param loungeNo    라운지 번호
     * @param queryString 기타 파라미터
     */
    @GET("/v1.2/users/{userNo}/lounges/{loungeNo}/comments")
    ApiCallImpl<Comments> getUserComments(@Path("userNo") long userNo, @Path("loungeNo") long loungeNo,
                                                  @QueryMap Map<String, String> queryString);

    /**
     * User가 작성한 댓글 목록(게시글 단위) 조회 API
     *
     * @param userNo      사용자 번호
     * @param queryString 기타 파라미터
     */
    @GET("/v1.2/users/{userNo}/comments")
    ApiCallImpl<Comments> getUserCommentsInAllLounges(@Path("userNo") long userNo,
                                                               @QueryMap Map<String, String> queryString);

    /**
     * 특정 게시물에 등록된 핀된 댓글 목록 가져오기 API
     *
     * @param postNo 게시물 번호
     */
    @GET("/v1.2/posts/{postNo}/pinnedComments")
    ApiCallImpl<List<Comment>> getPinnedComments(@Path("postNo") long postNo);

    /***************************************************************************************
     * POST
     **************************************************************************************/
    /**
     * 특정 피드에 댓글 등록 API
     *
     * @param loungeNo 라운지 번호
     * @param boardNo  게시판 번호
     * @param postNo   게시물 번호
     * @param params   등록할 댓글 관련 파라미터
     */
    @POST("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments")
    ApiCallImpl<CommentResult> postComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                   @Path("postNo") long postNo, @Body CommentCreateParams params);

    /**
     * 특정 피드의 특정 댓글번호에 좋아요 등록 API
     *
     * @param loungeNo   라운지 번호
     * @param boardNo    게시판 번호
     * @param postNo     게시물 번호
     * @param commentNo  댓글 번호
     */
    @POST("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}/like")
    ApiCallImpl<Void> postLikeComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                              @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 댓글번호에 싫어요 등록 API
     *
     * @param loungeNo   라운지 번호
     * @param boardNo    게시판 번호
     * @param postNo     게시물 번호
     * @param commentNo  댓글 번호
     */
    @POST("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}/dislike")
    ApiCallImpl<Void> postDislikeComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                 @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /***************************************************************************************
     * PUT
     **************************************************************************************/
    /**
     * 특정 피드의 특정 댓글번호의 핀 등록 API
     *
     * @param postNo    게시물 번호
     * @param commentNo 댓글 번호
     */
    @PUT("/posts/{postNo}/comments/{commentNo}/pin")
    ApiCallImpl<Void> pinComment(@Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 댓글번호의 핀 해제 API
     *
     * @param postNo    게시물 번호
     * @param commentNo 댓글 번호
     */
    @PUT("/posts/{postNo}/comments/{commentNo}/unpin")
    ApiCallImpl<Void> unpinComment(@Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 댓글번호의 수정 API
     *
     * @param loungeNo  라운지 번호
     * @param boardNo   게시판 번호
     * @param postNo    게시물 번호
     * @param commentNo 댓글 번호
     * @param params    수정할 댓글 내용
     */
    @PUT("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}")
    ApiCallImpl<CommentResult> editComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                   @Path("postNo") long postNo, @Path("commentNo") long commentNo,
                                                   @Body CommentCreateParams params);

    /***************************************************************************************
     * DELETE
     **************************************************************************************/
    /**
     * 특정 피드의 특정 댓글번호에 좋아요 삭제 API
     *
     * @param loungeNo   라운지 번호
     * @param boardNo    게시판 번호
     * @param postNo     게시물 번호
     * @param commentNo  댓글 번호
     */
    @DELETE("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}/like")
    ApiCallImpl<Void> deleteLikeComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 댓글번호에 싫어요 삭제 API
     *
     * @param loungeNo   라운지 번호
     * @param boardNo    게시판 번호
     * @param postNo     게시물 번호
     * @param commentNo  댓글 번호
     */
    @DELETE("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}/dislike")
    ApiCallImpl<Void> deleteDislikeComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                   @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 특정 피드의 특정 댓글번호 삭제 API
     *
     * @param loungeNo  라운지 번호
     * @param boardNo   게시판 번호
     * @param postNo    게시물 번호
     * @param commentNo 댓글 번호
     */
    @DELETE("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}")
    ApiCallImpl<Void> deleteComment(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                            @Path("postNo") long postNo, @Path("commentNo") long commentNo);

    /**
     * 운영자가 특정 피드의 특정 댓글번호 삭제 API
     *
     * @param loungeNo     라운지 번호
     * @param boardNo      게시판 번호
     * @param postNo       게시물 번호
     * @param commentNo    댓글 번호
     * @param deleteReason 댓글 삭제 알림 메시지
     */
    @HTTP(method = "DELETE", path = "/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}/comments/{commentNo}", hasBody = true)
    ApiCallImpl<Void> deleteCommentByAdmin(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                                   @Path("postNo") long postNo, @Path("commentNo") long commentNo,
                                                   @Body DeleteReason deleteReason);
}

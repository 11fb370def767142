/*
 * Declares the Retrofit Q&A endpoints on the main API host. They cover listing and keyword search
 * of questions with their category lists, single question lookup, ranking users, creating and
 * updating questions and answers, adding and removing a wonder on a question, and recommended
 * hashtags. Optional filters are boxed Long or String query parameters.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.api.service.bang.entity.qna.QnaRankings;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface QnaService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * categoryNo is boxed, so a null value drops it from the URL. The map entries are appended
     * after the named parameters.
     */
    @GET("/qnas")
    ApiCallImpl<Posts> getQnas(@Query("categoryNo") Long categoryNo, @Query("orderType") String orderType, @QueryMap Map<String, String> queryMap);

    /**
     * Names its sort parameter "order" and its search text "keywords", while getQnas uses
     * "orderType".
     */
    @GET("/searchQnas")
    ApiCallImpl<Posts> getQnasByKeyword(@Query("keywords") String keyword, @Query("categoryNo") Long categoryNo, @Query("order") String order, @QueryMap Map<String, String> queryMap);

    @GET("/qnas/categories")
    ApiCallImpl<List<QnaCategory>> getQnaCategories();

    /**
     * Takes the same keyword, category and order parameters as getQnasByKeyword but returns
     * categories instead of posts.
     */
    @GET("/searchQnas/categories")
    ApiCallImpl<List<QnaCategory>> getQnaCategoriesByKeyword(@Query("keywords") String keyword, @Query("categoryNo") Long categoryNo, @Query("order") String order);

    /**
     * The RECOMMEND filter is fixed in the URL, so this hits /qnas/categories like
     * getQnaCategories but adds filter=RECOMMEND.
     */
    @GET("/qnas/categories?filter=RECOMMEND")
    ApiCallImpl<List<QnaCategory>> getRecommendedQnaCategories();

    @GET("/qnas/{questionNo}")
    ApiCallImpl<Post> getQna(@Path("questionNo") long questionNo);

    @GET("/qnas/rankingUsers")
    ApiCallImpl<QnaRankings> getQnaRakings();

    @POST("/qnas")
    ApiCallImpl<PostingResult> createQustion(@Body Post post);

    @PUT("/qnas/{questionNo}")
    ApiCallImpl<PostingResult> updateQuestion(@Path("questionNo") long questionNo, @Body Post post);

    @POST("/qnas/{questionNo}/answers")
    ApiCallImpl<PostingResult> createAnswer(@Path("questionNo") long questionNo, @Body Post post);

    @PUT("/qnas/{questionNo}/answers/{answerNo}")
    ApiCallImpl<PostingResult> updateAnswer(@Path("questionNo") long questionNo, @Path("answerNo") long answerNo, @Body Post post);

    /**
     * createWonder and deleteWonder share one path and differ only by POST versus DELETE.
     */
    @POST("/qnas/{questionNo}/wonder")
    ApiCallImpl<Void> createWonder(@Path("questionNo") long questionNo);

    @DELETE("/qnas/{questionNo}/wonder")
    ApiCallImpl<Void> deleteWonder(@Path("questionNo") long questionNo);

    /**
     * The two overloads share one path. This one sends no category, while the other always adds
     * categoryNo because it is a primitive long; for example, 3 gives /qnas/hashtags?categoryNo=3.
     */
    @GET("/qnas/hashtags")
    ApiCallImpl<List<String>> getRecommendedHashtags();

    @GET("/qnas/hashtags")
    ApiCallImpl<List<String>> getRecommendedHashtags(@Query("categoryNo") long categoryNo);
}

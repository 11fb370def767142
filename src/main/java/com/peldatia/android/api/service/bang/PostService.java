/*
 * Declares Retrofit endpoints on the main API host that create a post in a lounge board and update
 * an existing one. Both send a Post body and return a PostingResult.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PostService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @POST("/lounges/{loungeNo}/boards/{boardNo}/posts")
    ApiCallImpl<PostingResult> createPost(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo, @Body Post post);

    /**
     * Uses the createPost path plus postNo and switches to PUT, sending the whole Post as the
     * body.
     */
    @PUT("/lounges/{loungeNo}/boards/{boardNo}/posts/{postNo}")
    ApiCallImpl<PostingResult> updatePost(@Path("loungeNo") long loungeNo, @Path("boardNo") long boardNo,
                                          @Path("postNo") long postNo, @Body Post post);
}

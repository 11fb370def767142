/*
 * Declares two Retrofit GET requests on the BANG_API host over HTTPS. One fetches a token for
 * uploading a video. The other passes a video id as the videoId query parameter and fetches the
 * key used to play that video.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.service.bang.entity.board.VideoInKey;
import com.peldatia.android.api.service.bang.entity.board.VideoToken;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoService {
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * 동영상 업로드를 위한 토큰을 가져온다
     */
    @GET("/video/uploadToken")
    ApiCallImpl<VideoToken> getUploadToken();


    /**
     * 주어진 VideoID 동영상을 재생하기 위한 Key 를 가져온다
     */
    @GET("/video/playKey")
    ApiCallImpl<VideoInKey> getPlayKey(@Query(value = "videoId") String videoID);

}

/*
 * Declares one Retrofit GET that asks the video server for a VideoUrl, with the master id in the
 * path and the key, sid and device type as query parameters.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.service.bang.entity.board.VideoUrl;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VodService {
    /**
     * This service uses the VIDEO_INFRA endpoint; its path has no leading slash, so Retrofit
     * resolves it against the base URL's path instead of the host root.
     */
    ServerEndpoint host = ServerEndpoint.VIDEO_INFRA;
    Protocol scheme = Protocol.HTTPS;

    /**
     * VOD 서버로 부터 실제 비디오 URL 등을 가저온다.
     */
    @GET("vod/play/v2.0/{VideoMasterID}")
    ApiCallImpl<VideoUrl> getVideoUrl(@Path("VideoMasterID") String videoMasterID,
                                      @Query("key") String key,
                                      @Query("sid") int sid,
                                      @Query("devt") String deviceType);

}

/*
 * Declares a Retrofit GET on /community/lounges that returns a list of lounges, sending a single
 * loungeNo query value per call.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface CommunityService {
    /**
     * Interface fields are implicitly public static final, so host and scheme are fixed constants
     * read without any instance.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * 커뮤니티 라운지 조회 API
     *
     * @param loungeNoList    커뮤니티 별 라운지 번호
     */
    @GET("/community/lounges")
    ApiCallImpl<List<Lounge>> getLounges(@Query("loungeNo") long loungeNoList);

}

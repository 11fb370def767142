/*
 * Declares one Retrofit GET on /discover that returns Discovers, with every query parameter coming
 * from the caller's map.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.board.Discovers;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface DiscoverService {
    /**
     * Like all interface fields these are public static final constants, and they name the same
     * BANG_API host and HTTPS scheme as the other services.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /***************************************************************************************
     * GET
     **************************************************************************************/
    @GET("/discover")
    ApiCallImpl<Discovers> getDiscoverContents(@QueryMap Map<String, String> queryString);
}

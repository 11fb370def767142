/*
 * Declares one Retrofit endpoint that posts a log body to the jackpot host instead of the main API
 * host.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.JackpotBody;
import com.peldatia.android.api.service.bang.entity.JackpotResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface JackpotService {

    ServerEndpoint host = ServerEndpoint.JACKPOT;
    Protocol scheme = Protocol.HTTPS;

    /**
     * encoded = true puts apiMode into the path without escaping. For example, "x" yields
     * /jackpotlogx/v1/logs, and a slash in the value stays a path separator.
     */
    @POST("/jackpotlog{apiMode}/v1/logs")
    ApiCallImpl<JackpotResponse> sendLog(@Path(value = "apiMode", encoded = true) String apiMode, @Body JackpotBody jackpotBody);
}

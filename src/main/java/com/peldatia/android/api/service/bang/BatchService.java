/*
 * Declares one Retrofit call that posts a Gson JsonArray to /batch on the BANG_API host over
 * HTTPS, with the response typed as a raw List.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.google.gson.JsonArray;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface BatchService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    @POST(value = "/batch")
    ApiCallImpl<List> executeBatch(@Body JsonArray payload);
}

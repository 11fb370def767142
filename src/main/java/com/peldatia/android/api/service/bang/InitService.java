/*
 * Declares the Retrofit endpoint that registers this device for push notifications on the main API
 * host over HTTPS.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.PushRegister;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InitService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * The PushRegister object is sent as the request body, and the call is typed Void, so it
     * yields no entity.
     */
    @POST("/pushDevice")
    ApiCallImpl<Void> postPushDevice(@Body PushRegister pushRegister);
}

/*
 * Declares one Retrofit endpoint that posts an invitation for a numbered target to the main API
 * host and returns the invitation response.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationCreateParams;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvitationService {

    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * inviteNo is a primitive long, so it always fills the path; for example, 42 gives
     * /invitation/42.
     */
    @POST("/invitation/{inviteNo}")
    ApiCallImpl<InvitationResponse> invitation(@Path(value = "inviteNo")long inviteNo, @Body InvitationCreateParams invitationCreateParams);
}

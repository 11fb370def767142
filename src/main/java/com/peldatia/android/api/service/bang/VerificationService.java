/*
 * Declares Retrofit requests for phone verification and session setup on the BANG_API host over
 * HTTPS. A code is requested by SMS for a phone number, then checked by sending that number with
 * an smsId and the entered number. These two calls and the token refresh send a credential key as
 * a request header. The other calls take no arguments and fetch a country, a token and app init
 * data.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.RefreshTokenParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.intro.VerificationResult;
import com.peldatia.android.api.entity.intro.VerificationSmsResult;
import com.peldatia.android.api.service.bang.entity.user.Country;
import com.peldatia.android.api.service.bang.entity.user.InitServiceInfo;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface VerificationService {
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;


    @POST("/v1/send_auth_sms")
    @FormUrlEncoded
    ApiCallImpl<VerificationSmsResult> requestVerificationCodeBySms(@Field("cellphone") String cellphone, @Header("credential") String credentialKey);

    /** Checks the code sent by SMS; the answer carries the verification token and the number's owner, if any. */
    @POST("/v1/verify_auth_sms")
    @FormUrlEncoded
    ApiCallImpl<VerificationResult> verifyPhone(@Field("cellphone") String cellphone, @Field("smsId") String smsId,
            @Field("authNumber") String authNumber, @Header("credential") String credentialKey);

    @GET("/country")
    ApiCallImpl<Country> getCountryCodeByIp();

    @GET("/auth/token")
    ApiCallImpl<Token> getInstantCredential();

    /**
     * The params object goes through the converter as the body, and Retrofit omits the credential
     * header when credentialKey is null.
     */
    @PUT("/auth/authToken")
    ApiCallImpl<AccountAuth> refreshToken(@Body RefreshTokenParams params, @Header("credential") String credentialKey);


    /**
     * 앱 초기화를 위한 api.
     */
    @GET("/init")
    ApiCallImpl<InitServiceInfo> getInitApi();
}

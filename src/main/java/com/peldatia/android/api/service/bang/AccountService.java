/*
 * Declares Retrofit endpoints for sign-in, sign-out, sign-up, email verification, account lookup,
 * account deletion and password reset. Each returns an ApiCallImpl typed by its response body.
 * Sign-in posts to /session paths, while sign-up posts to /v1.1/account paths. Most calls send a
 * parameter body plus a credential header. Sign-out, account lookup and deletion instead name the
 * device through a deviceId query parameter.
 */
package com.peldatia.android.api.service.bang;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.Protocol;
import com.peldatia.android.api.ServerEndpoint;
import com.peldatia.android.api.entity.intro.AccessTokenSigninParams;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.entity.intro.EmailAuthParams;
import com.peldatia.android.api.entity.intro.EmailAuthParamsForResetPassword;
import com.peldatia.android.api.entity.intro.EmailRequestAuthParams;
import com.peldatia.android.api.entity.intro.EmailRequestAuthParamsForResetPassword;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.entity.intro.EmailSigninParamsForResetPassword;
import com.peldatia.android.api.entity.intro.IdTokenSigninParams;
import com.peldatia.android.api.entity.intro.PhoneSigninParams;
import com.peldatia.android.api.service.bang.entity.account.AccountDeleteParams;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Account APIs.
 */
public interface AccountService {

    /**
     * Fields in an interface are implicitly public static final, so host and scheme are shared
     * constants: BANG_API and HTTPS.
     */
    ServerEndpoint host = ServerEndpoint.BANG_API;
    Protocol scheme = Protocol.HTTPS;

    /**
     * signInByFacebook takes AccessTokenSigninParams, while the Google and Apple variants take
     * IdTokenSigninParams. All three return AccountAuth.
     */
    @POST(value = "/session/facebook")
    ApiCallImpl<AccountAuth> signInByFacebook(@Body AccessTokenSigninParams signinParams, @Header("credential") String credential);

    @POST(value = "/session/google")
    ApiCallImpl<AccountAuth> signInByGoogle(@Body IdTokenSigninParams idTokenSigninParams, @Header("credential") String credential);

    @POST(value = "/session/apple")
    ApiCallImpl<AccountAuth> signInByApple(@Body IdTokenSigninParams idTokenSigninParams, @Header("credential") String credential);

    @POST(value = "/session/email")
    ApiCallImpl<AccountAuth> signInByEmail(@Body EmailSigninParams emailSigninParams, @Header("credential") String credential);

    /**
     * Phone sign-in follows the same pattern, using a PhoneSigninParams body and the credential
     * header.
     */
    @POST(value = "/session/phone")
    ApiCallImpl<AccountAuth> signInByPhone(@Body PhoneSigninParams phoneSigninParams, @Header("credential") String credential);

    /**
     * Typed Void, so no response body is converted. The device is named by the deviceId query, and
     * no credential header is sent.
     */
    @DELETE(value = "/session")
    ApiCallImpl<Void> signOut(@Query("deviceId") String deviceId);

    /**
     * Sends the same body and header as signInByEmail, but to the validate path. It returns Void,
     * so the caller learns only whether the call succeeded.
     */
    @POST(value = "/session/email/validate")
    ApiCallImpl<Void> signInValidationByEmail(@Body EmailSigninParams emailSigninParams, @Header("credential") String credential);

    /**
     * Sign-up mirrors the sign-in methods one by one, reusing the same parameter types but posting
     * to /v1.1/account paths.
     */
    @POST(value = "/v1.1/account/facebook")
    ApiCallImpl<AccountAuth> signUpByFacebook(@Body AccessTokenSigninParams signinParams, @Header("credential") String credential);

    @POST(value = "/v1.1/account/google")
    ApiCallImpl<AccountAuth> signUpByGoogle(@Body IdTokenSigninParams params, @Header("credential") String credential);

    @POST(value = "/v1.1/account/apple")
    ApiCallImpl<AccountAuth> signUpByApple(@Body IdTokenSigninParams params, @Header("credential") String credential);

    @POST(value = "/v1.1/account/email")
    ApiCallImpl<AccountAuth> signUpByEmail(@Body EmailSigninParams emailSigninParams, @Header("credential") String credential);

    /**
     * 이메일로 회원 가입(계정생성)을 신청한다.
     *
     * @param emailSigninParams email authentication parameters
     * @return AccountAuth
     */
    @POST(value = "/v1.1/account/email/authNumber")
    ApiCallImpl<AccountAuth> signinByEmailWithAuthorization(@Body EmailAuthParams emailSigninParams,
                                                            @Header("credential") String credential);

    /**
     * 이메일로 계정생성 인증 메일을 재전송한다.
     *
     * @param emailSigninParams email authentication parameters
     * @return AccountAuth
     */
    @POST(value = "/account/email/authMail")
    ApiCallImpl<AccountAuth> resendAuthTokenForEmail(@Body EmailRequestAuthParams emailSigninParams,
                                                     @Header("credential") String credential);

    /**
     * Fetches AccountInfo for the given device id, with no body or credential header.
     */
    @GET(value = "/account")
    ApiCallImpl<AccountInfo> getAccountInfo(@Query("deviceId") String deviceId);

    @HTTP(method = "DELETE", path = "/v1.1/account", hasBody = true)
    ApiCallImpl<Void> leave(@Query("deviceId") String deviceId, @Body AccountDeleteParams params);

    /**
     * 계정생성 된 이메일로 인증 메일을 전송한다.
     *
     * @param emailSigninParams email authentication parameters
     * @return AccountAuth
     */
    @POST(value = "/account/password/authMail")
    ApiCallImpl<AccountAuth> requestAuthTokenForEmailResetPassword(@Body EmailRequestAuthParamsForResetPassword emailSigninParams,
                                                                   @Header("credential") String credential);

    /**
     * 비밀번호 재설정 이메일에 인증 번호를 요청한다.
     *
     * @param emailSigninParams email authentication parameters
     * @return AccountAuth
     */
    @POST(value = "/account/password/authNumber")
    ApiCallImpl<AccountAuth> requestPasswordTokenForEmailResetPassword(@Body EmailAuthParamsForResetPassword emailSigninParams,
                                                                       @Header("credential") String credential);

    /**
     * 비밀번호 재설정 이메일을 입력하고 비밀번호를 재설정한다.
     *
     * @param emailSigninParams email authentication parameters
     * @return AccountAuth
     */
    @PUT(value = "/account/password")
    ApiCallImpl<AccountAuth> signinByEmailResetPassword(@Body EmailSigninParamsForResetPassword emailSigninParams,
                                                        @Header("credential") String credential);
}

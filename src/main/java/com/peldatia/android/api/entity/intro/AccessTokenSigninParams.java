/*
 * Sign-in request parameters that add an access token to the device and language fields of
 * BaseSigninParams. The two constructors mirror the base ones, and the longer one also passes
 * birthdate and servicePushAgreement up.
 */
package com.peldatia.android.api.entity.intro;

public class AccessTokenSigninParams extends BaseSigninParams{
    String accessToken;

    public AccessTokenSigninParams(String accessToken, String deviceId, String deviceModel, String deviceType, String language) {
        super(deviceId, deviceModel, deviceType, language);
        this.accessToken = accessToken;
    }

    public AccessTokenSigninParams(String accessToken, String birthdate, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        super(birthdate, deviceId, deviceModel, deviceType, language, servicePushAgreement);
        this.accessToken = accessToken;
    }
}

/*
 * Sign-in parameters that carry an ID token on top of the BaseSigninParams device and language
 * fields. The longer constructor also forwards birthdate and servicePushAgreement.
 */
package com.peldatia.android.api.entity.intro;

public class IdTokenSigninParams extends BaseSigninParams {
    String idToken;

    public IdTokenSigninParams(String idToken, String deviceId, String deviceModel, String deviceType, String language) {
        super(deviceId, deviceModel, deviceType, language);
        this.idToken = idToken;
    }

    public IdTokenSigninParams(String idToken, String birthdate, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        super(birthdate, deviceId, deviceModel, deviceType, language, servicePushAgreement);
        this.idToken = idToken;
    }
}

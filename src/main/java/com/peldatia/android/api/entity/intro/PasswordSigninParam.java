/*
 * Intermediate sign-in parameter class that adds a password to BaseSigninParams. EmailSigninParams
 * and PhoneSigninParams extend it with their own identifier.
 */
package com.peldatia.android.api.entity.intro;

public class PasswordSigninParam extends BaseSigninParams{
    private String password;

    public PasswordSigninParam(String password, String deviceId, String deviceModel, String deviceType, String language) {
        super(deviceId, deviceModel, deviceType, language);
        this.password = password;
    }

    /**
     * Forwards birthdate and servicePushAgreement unchanged to the base.
     */
    public PasswordSigninParam(String password, String birthdate, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        super(birthdate, deviceId, deviceModel, deviceType, language, servicePushAgreement);
        this.password = password;
    }
}

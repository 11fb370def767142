/*
 * Email-and-password sign-in parameters that add the email to the password and device fields of
 * PasswordSigninParam. The extended constructor also passes birthdate and servicePushAgreement up
 * the chain.
 */
package com.peldatia.android.api.entity.intro;

public class EmailSigninParams extends PasswordSigninParam{
    String email;

    public EmailSigninParams(String email, String password, String deviceId, String deviceModel, String deviceType, String language) {
        super(password, deviceId, deviceModel, deviceType, language);
        this.email = email;
    }

    public EmailSigninParams(String email, String password, String birthdate, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        super(password, birthdate, deviceId, deviceModel, deviceType, language, servicePushAgreement);
        this.email = email;
    }
}

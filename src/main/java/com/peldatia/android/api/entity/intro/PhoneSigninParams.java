/*
 * Phone-and-password sign-in parameters that add phoneNo to PasswordSigninParam.
 */
package com.peldatia.android.api.entity.intro;

public class PhoneSigninParams extends PasswordSigninParam{
    String phoneNo;

    public PhoneSigninParams(String phoneNo, String password, String deviceId, String deviceModel, String deviceType, String language) {
        super(password, deviceId, deviceModel, deviceType, language);
        this.phoneNo = phoneNo;
    }

    /**
     * Unlike the sibling classes, this extended constructor takes no birthdate and passes null for
     * it, forwarding only servicePushAgreement.
     */
    public PhoneSigninParams(String phoneNo, String password, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        super(password, null, deviceId, deviceModel, deviceType, language, servicePushAgreement);
        this.phoneNo = phoneNo;
    }
}

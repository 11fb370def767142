/*
 * Shared fields for the sign-in parameter classes: device identity, language, and optionally a
 * birthdate and a service push agreement flag. There are no accessors, so values are fixed at
 * construction and subclasses only add their credential.
 */
package com.peldatia.android.api.entity.intro;

public class BaseSigninParams {
    private String birthdate;
    private String deviceId;
    private String deviceModel;
    private String deviceType;
    private String language;
    private boolean servicePushAgreement;

    /**
     * Leaves birthdate null and servicePushAgreement false.
     */
    public BaseSigninParams(String deviceId, String deviceModel, String deviceType, String language) {
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.language = language;
    }

    public BaseSigninParams(String birthdate, String deviceId, String deviceModel, String deviceType, String language, boolean servicePushAgreement) {
        this.birthdate = birthdate;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.language = language;
        this.servicePushAgreement = servicePushAgreement;
    }
}

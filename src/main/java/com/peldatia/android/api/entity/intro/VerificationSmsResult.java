/*
 * Holds one SMS id string, exposed through a getter.
 */
package com.peldatia.android.api.entity.intro;

public class VerificationSmsResult {
    private String smsId;

    public String getSmsId() {
        return smsId;
    }
}

/*
 * Plain result holder with getters only: its constructor and methods never assign the fields.
 */
package com.peldatia.android.api.entity.intro;

public class VerificationResult {
    private String phoneNumber;
    private String tokenValue;
    private long expireAtTimestamp;
    private SimilarAccount phoneOwner;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public long getExpireAtTimestamp() {
        return expireAtTimestamp;
    }

    public SimilarAccount getPhoneOwner() {
        return phoneOwner;
    }

    /**
     * True exactly when phoneOwner is non-null, so callers can check it before calling
     * getPhoneOwner.
     */
    public boolean isSimilarAccountExist() {
        return phoneOwner != null;
    }
}

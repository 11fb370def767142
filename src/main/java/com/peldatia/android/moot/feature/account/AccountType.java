package com.peldatia.android.moot.feature.account;

/**
 * The ways an account signs in or signs up; the label is what the usage logs record for it.
 */
public enum AccountType {
    EMAIL("email"),
    PHONE("phone"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple");

    private final String label;

    AccountType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getTrackingName() {
        return label;
    }
}

/*
 * Carries a single existPassword flag that can only be read; the class never assigns it.
 */
package com.peldatia.android.api.entity.intro;

public class PhoneVerificationResult {
    private boolean existPassword;

    public boolean existPassword() {
        return existPassword;
    }
}

package com.peldatia.android.moot.feature.account.signin;

import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.api.entity.intro.SimilarAccount;
import com.peldatia.android.moot.feature.account.AccountFlow;

/**
 * What the password reset screens (signin/reset) hand on to their host activity: the phone number
 * to verify by SMS, and the account found for a verified number; signing in goes through AccountFlow.
 */
public interface SigninListener extends AccountFlow {
    void onPhoneNumberEntered(String phoneNumber);

    void onSimilarAccountFound(PhoneVerification phoneVerification, SimilarAccount similarAccount);
}

/*
 * Callbacks the sign-up host activity implements, beyond AccountFlow, to report an existing
 * account or an entered phone number, or to request sign-up.
 */
package com.peldatia.android.moot.feature.account.signup;

import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.AccountType;

public interface SignUpCallback extends AccountFlow {
    void onExistingAccount(AccountType accountType, String emailOrPhoneNumber);

    void onPhoneNumberEntered(String formattedPhoneNumber);

    void signUp(String emailOrPhoneNumber, String password, AccountType accountType);
}

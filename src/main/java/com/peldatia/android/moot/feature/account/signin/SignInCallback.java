/*
 * Lets sign-in screens hand the host activity an entered account value with its type, or a checked
 * email or phone value.
 */
package com.peldatia.android.moot.feature.account.signin;

import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.AccountType;

public interface SignInCallback extends AccountFlow {
    void onAccountValueEntered(AccountType type, String value);

    void onEmailChecked(String value);

    void onPhoneChecked(String value);
}

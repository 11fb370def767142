package com.peldatia.android.moot.feature.account;

import com.peldatia.android.api.entity.intro.AccountAuth;

/**
 * The steps of the account flow that its screens hand on to the host activity (AccountActivity).
 */
public interface AccountFlow {
    /** Ends the flow signed in: the host closes with a positive result. */
    void finishAccountFlow();

    void showMain();

    /** Opens sign-in for the type, prefilled with the id. */
    void showSignIn(AccountType accountType, String emailOrPhoneNumber);

    /** Opens the failure screen after a refused sign-in of the type. */
    void showSignInFail(AccountType accountType);

    /** Opens the email verification step after the server sent its code to the email. */
    void showEmailVerification(String email);

    /** Opens the password reset's code step after the server sent its code to the email. */
    void showPasswordResetVerification(String email);

    /** Opens the new password step of a password reset whose code was accepted. */
    void showPasswordInput(String email);

    /** Opens the agreements the account still has to accept, then the profile setup when needed. */
    void showAgreement(boolean needProfile, AccountType accountType, AccountAuth.Action accountAction);

    void showProfileSetup(AccountType accountType, AccountAuth.Action accountAction);

    void showWelcomeScreen(AccountType accountType, AccountAuth.Action accountAction);

    void onProfileSaved();
}

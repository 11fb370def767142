/*
 * Pairs a token with a full EmailSigninParams. There are no accessors, so both are fixed at
 * construction.
 */
package com.peldatia.android.api.entity.intro;

public class EmailSigninParamsForResetPassword {
    private String token;
    private EmailSigninParams emailLogin;

    public EmailSigninParamsForResetPassword(String token, EmailSigninParams emailLogin) {
        this.token = token;
        this.emailLogin = emailLogin;
    }
}

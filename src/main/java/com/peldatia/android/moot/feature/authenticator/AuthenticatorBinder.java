/*
 * Implements the Android account authenticator for the app's account type. Adding an account
 * creates nothing here: it returns an intent to AccountActivity, opened on the sign-in menu and
 * carrying the AccountAuthenticatorResponse so that screen can answer the AccountManager request.
 * Token requests read the session token stored in the account's user data. They return that token,
 * or an authentication error when none is stored. Feature checks pass only for an empty list,
 * property edits throw, and credential confirmation and updates return null.
 */
package com.peldatia.android.moot.feature.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.moot.feature.account.AccountActivity;

/**
 * The authenticator of the app's system account (the account AccountPreference keeps the session
 * token in): adding an account opens sign-in; the token asked for is the one stored with the account.
 */
public class AuthenticatorBinder extends AbstractAccountAuthenticator {

    /** The user data key the session token is stored under (AccountPreference). */
    private static final String KEY_FULL_AUTH_TOKEN = "full_auth_token";

    /**
     * Used both to build the sign-in intent and to reach AccountManager for the stored token.
     */
    private final Context context;

    public AuthenticatorBinder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        // AccountManager starts this intent for the caller; the response extra lets the sign-in
        // screen send its result back to the waiting request.
        Intent intent = new Intent(context, AccountActivity.class)
                .putExtra("account_initial_fragment", AccountActivity.InitialScreen.SIGN_IN_MENU)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // The token comes only from the account's stored user data; it is not fetched from the
        // server here, and authTokenType and options are ignored.
        String token = AccountManager.get(context).getUserData(account, KEY_FULL_AUTH_TOKEN);
        Bundle result = new Bundle();
        // With no stored token the result is ERROR_CODE_BAD_AUTHENTICATION rather than a
        // KEY_INTENT, so AccountManager opens no sign-in screen for the caller.
        if (token == null) {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Not signed in");
            return result;
        }
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The label shown for a token type is simply the type string itself.
        return authTokenType;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Only a null or empty feature list counts as supported; a request for any named feature
        // gets false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }
}

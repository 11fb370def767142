// Stand-in for Sign in with Apple (Apple's sign-in page, which answers an id token; not available
// here): the called members only. Its sign-in intent stands for Apple's page and already carries
// the stand-in Apple user's id token, which getIdToken reads back from the activity result.
package com.apple.signin;

import android.content.Intent;

public class AppleSignInClient {
    public static final String ACTION_SIGN_IN = "com.apple.signin.SIGN_IN";
    /** The stand-in Apple user's id token; the stand-in API server takes it as that user's. */
    public static final String STAND_IN_ID_TOKEN = "apple-id-token-3000003";

    public AppleSignInClient(String clientId) {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("id_token", STAND_IN_ID_TOKEN);
    }

    /** The id token of a sign-in page's result, or null when it was left without one. */
    public static String getIdToken(Intent result) {
        return result == null ? null : result.getStringExtra("id_token");
    }
}

// Stand-in for Google Sign-In (Play services sign-in is not available here): its sign-in intent
// stands for the Google screen and already carries the stand-in Google user, whom
// GoogleSignIn.getSignedInAccountFromIntent reads back from the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** The stand-in Google user's id token; the stand-in API server takes it as that user's. */
    public static final String STAND_IN_ID_TOKEN = "google-id-token-2000002";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("idToken", STAND_IN_ID_TOKEN)
                .putExtra("email", "google.user@example.com")
                .putExtra("displayName", "Google User");
    }

    public void signOut() {
        GoogleSignIn.lastSignedIn = null;
    }
}

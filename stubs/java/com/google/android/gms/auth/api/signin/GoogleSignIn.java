// Stand-in for Google Sign-In (Play services sign-in is not available here): the called members
// only. An activity result of the stand-in sign-in intent signs its user in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) {
            return Tasks.forException(new Exception("Google sign-in was cancelled"));
        }
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra("idToken"), data.getStringExtra("email"),
                data.getStringExtra("displayName"));
        return Tasks.forResult(lastSignedIn);
    }
}

/*
 * Stand-in for Google Sign-In's GoogleSignIn in this project: gives the client and reads the
 * account the sign-in screen answered with; a cancelled screen gives a failed task. signedIn
 * keeps the account signed in now, so a run can see it.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ID);
        if (id == null) {
            return new Task<>(null, new Exception("sign-in cancelled"));
        }
        signedIn = new GoogleSignInAccount(id);
        return new Task<>(signedIn, null);
    }
}

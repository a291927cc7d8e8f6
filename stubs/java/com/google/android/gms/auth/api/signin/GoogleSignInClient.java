/*
 * Stand-in for Google Sign-In's GoogleSignInClient in this project. Its sign-in screen answers with
 * a Google account of its own: the intent it gives carries an id made from this device's id, so
 * the same device always signs in as the same Google account. signOut forgets the signed-in one.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    static final String EXTRA_ID = "google_account_id";
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(EXTRA_ID, "g" + Integer.toHexString(("google" + device).hashCode()));
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return new Task<Void>(null, null);
    }
}

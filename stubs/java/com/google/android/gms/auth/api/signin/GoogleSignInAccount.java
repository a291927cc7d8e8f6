/*
 * Stand-in for Google Sign-In's GoogleSignInAccount in this project: the signed-in Google account.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

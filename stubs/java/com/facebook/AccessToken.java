/*
 * Stand-in for the Facebook SDK's AccessToken in this project: the signed-in Facebook user. The
 * current token is kept so a run can see who is signed in; logging out clears it.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}

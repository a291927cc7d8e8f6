/*
 * Hands the Facebook user the login screen answered with to LoginManager, for the purpose the
 * sign-in was started with (7 binds the current temporary account).
 */
package com.welvaren.sdk;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welvaren.sdk.base.login.LoginManager;

class FacebookSignInCallback implements FacebookCallback<LoginResult> {
    final WelvarenSDK owner;

    FacebookSignInCallback(WelvarenSDK owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginResult result) {
        LoginManager.getInstance().onProviderAccount("facebook", result.getAccessToken().getUserId(), owner.facebookRequestCode);
    }

    @Override
    public void onCancel() {
        SdkLogger.log("sdk", "facebook sign-in cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        LoginManager.getInstance().onRequestFailed(-1, error.getMessage());
    }
}

/*
 * Hands the Twitter user the authorize screen answered with to LoginManager, for the purpose the
 * sign-in was started with (7 binds the current temporary account).
 */
package com.welvaren.sdk.base.login;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterSignInCallback extends Callback<TwitterSession> {
    final int requestCode;

    TwitterSignInCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        LoginManager.getInstance().onProviderAccount("twitter", String.valueOf(result.data.getUserId()), requestCode);
    }

    @Override
    public void failure(TwitterException exception) {
        LoginManager.getInstance().onRequestFailed(-1, exception.getMessage());
    }
}

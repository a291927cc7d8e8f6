/*
 * Stand-in for Twitter Kit's TwitterAuthClient in this project. Its authorize screen answers with
 * a Twitter user of its own: the intent it starts carries an id made from this device's id, and
 * the result the game hands back to onActivityResult reaches the callback.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    private static final String EXTRA_ID = "twitter_user_id";
    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        activity.startActivityForResult(new Intent("com.twitter.AUTHORIZE")
                .putExtra(EXTRA_ID, Math.abs((long) ("twitter" + device).hashCode())), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_ID)) {
            callback.success(new Result<>(new TwitterSession(data.getLongExtra(EXTRA_ID, 0))));
        } else {
            callback.failure(new TwitterException("authorize cancelled"));
        }
        callback = null;
    }
}

/*
 * Stand-in for the Facebook SDK's login LoginManager in this project. Its login screen answers with
 * a Facebook user of its own: the intent it starts carries an id made from this device's id, and
 * the result that comes back through the CallbackManager signs that user in.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final String EXTRA_ID = "facebook_user_id";
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String id = data == null ? null : data.getStringExtra(EXTRA_ID);
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (id == null) {
                    callback.onError(new FacebookException("no user"));
                } else {
                    AccessToken.setCurrentAccessToken(new AccessToken(id));
                    callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putExtra(EXTRA_ID, "fb" + Integer.toHexString(("facebook" + device).hashCode())), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}

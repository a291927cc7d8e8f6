/*
 * The SDK's start. login takes the game's activity and listener, reads the SDK's settings from the
 * game's manifest (SdkConfig) and opens the sign-in dialog, or, when an account was signed in
 * before, signs it in again and greets it on the welcome-back panel; the listener hears onComplete with a
 * Bundle of the signed-in user, or onCancel when the player closes the dialog. Results that come
 * outside a dialog go to the listener given to setCallback.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.UserStore;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.util.Ut;

import java.util.Collections;

public class WelvarenSDK {

    public static final String SDK_VERSION = "1.0.0";
    public static String mRegion = "";
    public static String mClientId = "";

    private static WelvarenSDK instance;
    private static SsjjHaiWaiListener sdkCallback;
    private CallbackManager callbackManager;
    int facebookRequestCode;
    private boolean googlePending;

    public static synchronized WelvarenSDK getInstance() {
        if (instance == null) {
            instance = new WelvarenSDK();
        }
        return instance;
    }

    public void login(Activity activity, WelvarenDialogListener listener) {
        Ut.init(activity);
        SdkConfig.getInstance(activity);
        LoginManager.getInstance().init(activity, listener);
        UserAccount last = LoginManager.getInstance().getUserStore().getUser(UserStore.HISTORY_KEY);
        if (last == null) {
            LoginManager.getInstance().showLoginView();
        } else {
            LoginManager.getInstance().autoLogin(last, true);
        }
    }

    /**
     * The game's listener for results that come outside a dialog, such as a Facebook like.
     */
    public void setCallback(SsjjHaiWaiListener callback) {
        sdkCallback = callback;
    }

    /**
     * Gives the game's listener a result, on the main thread when asked.
     */
    public static void postCallback(final int code, final String msg, boolean onMainThread) {
        final SsjjHaiWaiListener callback = sdkCallback;
        Ut.sdk_i("WelvarenSDK", "callback " + code + ": " + msg);
        if (callback == null) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                callback.onCallback(code, msg, new SsjjHaiWaiParams());
            }
        };
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(deliver);
        } else {
            deliver.run();
        }
    }

    /**
     * Opens Google's sign-in screen; its answer comes back through onActivityResult with
     * LoginManager.googleRequestCode, which also says whether it signs in or binds (7).
     */
    public void googleSignInAccount(Activity activity) {
        googlePending = true;
        activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN)
                .getSignInIntent(), LoginManager.googleRequestCode);
    }

    public void googleSignOut(Activity activity) {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /**
     * Opens Facebook's login screen; requestCode says whether the account signs in or binds (7).
     */
    public void facebookSignIn(Activity activity, int requestCode) {
        facebookRequestCode = requestCode;
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookSignInCallback(this));
        }
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void facebookLogout() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * The game hands on its activity results here, for the sign-in screens that answer that way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (googlePending && requestCode == LoginManager.googleRequestCode) {
            googlePending = false;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                LoginManager.getInstance().onProviderAccount("google", task.getResult().getId(), requestCode);
            }
            return;
        }
        LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}

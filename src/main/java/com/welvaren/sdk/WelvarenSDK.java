/*
 * The SDK's start. login takes the game's activity and listener, reads the SDK's settings from the
 * game's manifest (SdkConfig) and opens the sign-in dialog; the listener hears onComplete with a
 * Bundle of the signed-in user, or onCancel when the player closes the dialog.
 */
package com.welvaren.sdk;

import android.app.Activity;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.util.Ut;

public class WelvarenSDK {

    public static final String SDK_VERSION = "1.0.0";
    public static String mRegion = "";
    public static String mClientId = "";

    private static WelvarenSDK instance;

    public static synchronized WelvarenSDK getInstance() {
        if (instance == null) {
            instance = new WelvarenSDK();
        }
        return instance;
    }

    public void login(Activity activity, WelvarenDialogListener listener) {
        Ut.init(activity);
        SdkConfig config = SdkConfig.getInstance(activity);
        mClientId = config.clientId;
        mRegion = config.region;
        LoginManager.getInstance().init(activity, listener);
        LoginManager.getInstance().showLoginView();
    }

    public static void postCallback(int code, String msg, boolean onMainThread) {
    }

    public void googleSignInAccount(Activity activity) {
    }

    public void googleSignOut(Activity activity) {
    }

    public void facebookSignIn(Activity activity, int requestCode) {
    }

    public void facebookLogout() {
    }
}

/*
 * The SDK's start. login takes the game's activity and listener, reads the SDK's settings from the
 * game's manifest (SdkConfig) and opens the sign-in dialog; the listener hears onComplete with a
 * Bundle of the signed-in user, or onCancel when the player closes the dialog. Results that come
 * outside a dialog go to the listener given to setCallback.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.util.Ut;

public class WelvarenSDK {

    public static final String SDK_VERSION = "1.0.0";
    public static String mRegion = "";
    public static String mClientId = "";

    private static WelvarenSDK instance;
    private static SsjjHaiWaiListener sdkCallback;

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

    public void googleSignInAccount(Activity activity) {
    }

    public void googleSignOut(Activity activity) {
    }

    public void facebookSignIn(Activity activity, int requestCode) {
    }

    public void facebookLogout() {
    }
}

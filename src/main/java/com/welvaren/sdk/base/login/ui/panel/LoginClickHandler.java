/*
 * Default click handler used by LoginController for the login panel's bind actions. onClick acts
 * only when the top action is the bind panel event. It then routes on the sub-action to a private
 * helper that opens another LoginManager view, starts a third-party sign-in, signs out, or
 * cancels. The helpers work through the LoginManager and WelvarenSDK singletons and the static
 * request-code fields on LoginManager.
 */
package com.welvaren.sdk.base.login.ui.panel;

import android.app.Activity;
import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;

class LoginClickHandler extends BaseLoginView {

    public LoginClickHandler(Context context, LoginPanel panel) {
        super(context, panel);
    }

    @Override
    public void onClick(int topAction, int subAction, SsjjHaiWaiParams params) {
        // Any other top action, and any unmatched sub-action, is ignored without error.
        if (topAction == LoginActions.bindPanelEvent()) {
            if (subAction == LoginActions.bindTypeEvent()) {
                // A missing bindType, or one stored as another type, fails the instanceof check
                // and nothing happens.
                if (params.getObj("bindType") instanceof Integer) {
                    handleBindType((Integer) params.getObj("bindType"));
                }
            } else if (subAction == LoginActions.googleBindEvent()) {
                bindGoogleAccount();
            } else if (subAction == LoginActions.facebookBindEvent()) {
                bindFacebookAccount();
            } else if (subAction == LoginActions.twitterBindEvent()) {
                bindTwitterAccount();
            } else if (subAction == LoginActions.appleBindEvent()) {
                bindAppleAccount();
            } else if (subAction == LoginActions.logoutAllEvent()) {
                logoutAll();
            } else if (subAction == LoginActions.cancelEvent() || subAction == LoginActions.closeEvent()) {
                // Cancel and close share one path. The listener is the entry
                // LoginController.dispatchClick adds under the key listener, so it may be null.
                cancelLogin((WelvarenDialogListener) params.getObj("listener"));
            }
        }
    }

    private void handleBindType(int bindType) {
        // Only 1000 and 8 are handled; any other bind type does nothing.
        if (bindType == 1000) {
            LoginManager.getInstance().showLoginView();
        } else if (bindType == 8) {
            LoginManager.getInstance().showRegisterView();
        }
    }

    private void bindGoogleAccount() {
        WelvarenParameters params = new WelvarenParameters();
        LoginManager.deviceInfo.addTo(params);
        params.add("tmp_user_name", LoginManager.getInstance().getCurrentUser().tmpUserName);
        params.add("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
        params.add("bind_tmp_user", "yes");
        // Stores 7 in the shared Google request code before signing out and starting sign-in. The
        // held context must be an Activity, or these casts throw ClassCastException.
        LoginManager.googleRequestCode = 7;
        WelvarenSDK.getInstance().googleSignOut((Activity) context);
        WelvarenSDK.getInstance().googleSignInAccount((Activity) context);
    }

    private void bindFacebookAccount() {
        LoginManager.facebookRequestCode = 7;
        WelvarenSDK.getInstance().facebookLogout();
        WelvarenSDK.getInstance().facebookSignIn((Activity) context, LoginManager.facebookRequestCode);
    }

    private void bindTwitterAccount() {
        LoginManager.twitterRequestCode = 7;
        LoginManager.getInstance().loginWithTwitter(context, LoginManager.twitterRequestCode);
    }

    private void bindAppleAccount() {
        // Unlike the other bind helpers, 7 is passed directly and no LoginManager request-code
        // field is set.
        LoginManager.getInstance().loginWithApple(context, 7);
    }

    private void logoutAll() {
        WelvarenSDK.getInstance().googleSignOut((Activity) context);
        WelvarenSDK.getInstance().facebookLogout();
        LoginManager.getInstance().showLoginView();
    }

    /**
     * The dialog is dismissed before the listener is told, so onCancel runs with the dialog
     * already closed.
     */
    private void cancelLogin(WelvarenDialogListener listener) {
        LoginManager.getInstance().dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
    }
}

/*
 * Routes every click on the login panel's widgets to one action. The source view is matched by
 * identity against the owner's fields, and each match either switches mode through setLoginType,
 * calls a start method on the owner, or reports a LoginActions action to callback. Only the
 * first matching branch runs, and unknown sources do nothing.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.view.View;

import com.welvaren.sdk.base.login.action.LoginActions;

class TabClickListener implements View.OnClickListener {
    final LoginRegisterView owner;

    TabClickListener(LoginRegisterView ownerView) {
        owner = ownerView;
    }

    @Override
    public void onClick(View clickSource) {
        // With no callback every click is dropped, including submit and the help toggle,
        // which never use the listener.
        if (owner.callback == null) {
            return;
        }

        if (clickSource == owner.loginTabImage) {
            // Type 1 falls into setLoginType's default branch, which restores the login layout
            // before the list is refreshed and the listener is told.
            owner.setLoginType(1);
            owner.refreshAccountList();
            owner.callback.onClick(LoginActions.category(), LoginActions.loginAction(), null);
        } else if (clickSource == owner.registerTabImage) {
            owner.setLoginType(4);
            owner.callback.onClick(LoginActions.category(), LoginActions.registerAction(), null);
        } else if (clickSource == owner.submitButton) {
            owner.submitLogin();
        } else if (clickSource == owner.facebookButton) {
            owner.startFacebookLogin();
        } else if (clickSource == owner.googleButton) {
            owner.startGoogleLogin();
        } else if (clickSource == owner.twitterButton) {
            owner.startTwitterLogin();
        } else if (clickSource == owner.appleButton) {
            owner.startAppleLogin();
        } else if (clickSource == owner.guestButton) {
            owner.callback.onClick(LoginActions.category(), LoginActions.oneTapAction(), null);
        } else if (clickSource == owner.resendButton) {
            owner.callback.onClick(LoginActions.category(), LoginActions.resendAction(), null);
        } else if (clickSource == owner.agreementCheckBox) {
            // Flips the owner's enabled flag; setEnabled also swaps the help image to match.
            owner.setEnabled(!owner.enabled);
        } else if (clickSource == owner.registerText) {
            owner.callback.onClick(LoginActions.category(), LoginActions.termsAction(), null);
        }
    }
}

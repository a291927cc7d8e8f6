/*
 * Routes taps on the login-method grid buttons by their String tag, either to a panel method or,
 * for guest, to the callback's guest-login action.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.view.View;

import com.welvaren.sdk.base.login.action.LoginActions;

class LoginMethodClickListener implements View.OnClickListener {
    final LoginPanel owner;

    LoginMethodClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    public void onClick(View v) {
        // Tags come from initLoginMethods, and a view without a tag would throw here, so only grid
        // buttons use this listener. A tag that matches no branch, or guest with a null callback,
        // does nothing.
        String tag = v.getTag().toString();
        if (tag.equals("4399Login")) {
            this.owner.showLoginForm();
        } else if (tag.equals("twitterLogin")) {
            this.owner.startTwitterLogin();
        } else if (tag.equals("facebookLogin")) {
            this.owner.startFacebookLogin();
        } else if (tag.equals("googleLogin")) {
            this.owner.startGoogleLogin();
        } else if (tag.equals("appleLogin")) {
            this.owner.startAppleLogin();
        } else if (tag.equals("guestLogin") && this.owner.callback != null) {
            this.owner.callback.onClick(LoginActions.pageLogin(), LoginActions.actionGuestLogin(), null);
        }
    }
}

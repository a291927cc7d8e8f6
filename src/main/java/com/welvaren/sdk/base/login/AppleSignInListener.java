/*
 * Hears the Sign in with Apple page: the Apple user id it comes back with goes to LoginManager for
 * the purpose the sign-in was started with; an error is shown, and closing the page does nothing.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;

class AppleSignInListener implements WelvarenDialogListener {
    final int requestCode;

    AppleSignInListener(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onComplete(Bundle values) {
        LoginManager.getInstance().onProviderAccount("apple", values.getString("third_id"), requestCode);
    }

    @Override
    public void onError(DialogError e) {
        LoginManager.getInstance().onRequestFailed(-1, e.getMessage());
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
        LoginManager.getInstance().onRequestFailed(-1, e.getMessage());
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Lets the keyboard's Done key submit the form through submitLogin, the same path as the login
 * button. Other editor actions return false and keep their default handling.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final AbstractLoginView loginView;

    EditorActionListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) { //键盘回车键按下
            loginView.submitLogin();
            handled = true;
        }
        return handled;
    }
}

/*
 * Dispatches taps on the panel's shared buttons by comparing the clicked view with the panel's
 * fields, so each button must be the same instance that reset created. Several branches update
 * loginType and LoginManager.currentViewType before calling the panel or its callback.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.action.LoginActions;

class ButtonClickListener implements View.OnClickListener {
    final LoginPanel owner;

    ButtonClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    public void onClick(View v) {
        if (v == this.owner.submitButton) {
            // 点击登录按钮
            if (this.owner.loginType != 8) {
                this.owner.loginType = 1;
                LoginManager.currentViewType = 1;
            }
            this.owner.submitLogin();
        } else if (v == this.owner.registerButton) {
            // 点击注册按钮
            this.owner.loginType = 4;
            LoginManager.currentViewType = 4;
            this.owner.submitLogin();
        } else if (v == this.owner.agreementCheckBox) {
            // 点击勾选框
            this.owner.setEnabled(!this.owner.enabled);
        } else if (v == this.owner.registerText) {
            // 点击注册/隐私协议
            if (this.owner.callback != null) {
                // Sends the agreement action for the login page; nothing happens when callback is
                // null, and the same holds for the close and back actions.
                this.owner.callback.onClick(LoginActions.pageLogin(), LoginActions.actionAgreement(), null);
            }
        } else if (v == this.owner.closeButton) {
            // 点击关闭按钮
            if (this.owner.callback != null) {
                this.owner.callback.onClick(LoginActions.pageLogin(), LoginActions.actionClose(), null);
            }
        } else if (v == this.owner.forgotPasswordView) {
            // 点击忘记密码
            LoginManager.getInstance().showResetPassword();
        } else if (v == this.owner.backButtonContainer) {
            // 点击返回按钮
            if (this.owner.loginType == 8) {
                // Type 8 reports back to the callback, and every other type returns to the
                // login-method grid.
                if (this.owner.callback != null) {
                    this.owner.callback.onClick(LoginActions.pageLogin(), LoginActions.actionBack(), null);
                }
            } else {
                this.owner.showLoginMethodGrid();
            }
        }
    }
}

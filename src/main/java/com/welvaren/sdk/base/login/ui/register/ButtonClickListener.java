/*
 * Single click listener for every tappable widget of a BaseRegisterView. It dispatches by
 * comparing the clicked view, by identity, against the owner's widget fields.
 */
package com.welvaren.sdk.base.login.ui.register;

import android.view.View;

import com.welvaren.sdk.base.login.action.LoginActions;

class ButtonClickListener implements View.OnClickListener {

    final BaseRegisterView owner;

    ButtonClickListener(BaseRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no callback every click is ignored, including the local checkbox toggle.
        if (this.owner.callback != null) {
            if (v == this.owner.loginButton)
                this.owner.submit();
            else if (v == this.owner.checkBox)
                this.owner.setAgreed(!this.owner.agreed);
            else if (v == this.owner.agreementLink) {
                // The agreement link sends no parameters.
                this.owner.callback.onClick(LoginActions.registerPage(),LoginActions.agreementAction(),null);
            } else if (v == this.owner.backButton
                    || v == this.owner.backContainer) {
                // The portrait back button and the landscape back container both map to the same
                // back action.
                this.owner.callback.onClick(LoginActions.registerPage(),LoginActions.backAction(),null);
            }
        }
    }
}

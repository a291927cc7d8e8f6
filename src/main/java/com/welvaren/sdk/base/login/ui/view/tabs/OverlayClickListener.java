/*
 * Closes the account dropdown: a tap on the full-size overlay simply calls hideAccountList on the
 * owning view.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final LoginRegisterView owner;

    OverlayClickListener(LoginRegisterView ownerView) {
        owner = ownerView;
    }

    @Override
    public void onClick(View clickSource) {
        owner.hideAccountList();
    }
}

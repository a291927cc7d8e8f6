/*
 * Handles taps on the dropdown overlay by asking the owning LoginPanel to hide the account list.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final LoginPanel owner;

    RootClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    public void onClick(View view) {
        this.owner.hideAccountList();
    }
}

/*
 * Opens the saved-account dropdown when it is hidden and closes it when it is shown, using the
 * dropdown's visibility as the only state.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

final class AccountListToggleListener implements View.OnClickListener {

    final AbstractLoginView loginView;

    AccountListToggleListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        if (loginView.isAccountPanelVisible()) {
            loginView.hideAccountList();
        } else {
            loginView.showAccountPanel();
        }
    }
}

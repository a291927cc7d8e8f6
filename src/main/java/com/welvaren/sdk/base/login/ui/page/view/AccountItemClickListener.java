/*
 * Handles a tap on a saved-account row. The row's tag holds its AccountItemHolder, so the list is
 * closed first and then that account fills the inputs; a row without a holder only closes the
 * list.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

final class AccountItemClickListener implements View.OnClickListener {

    final AbstractLoginView loginView;

    AccountItemClickListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        AccountItemHolder holder = (AccountItemHolder) v.getTag();
        loginView.hideAccountList();
        if (holder != null) {
            loginView.fillAccount(holder.user);
        }
    }
}

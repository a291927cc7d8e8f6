/*
 * Carries out a confirmed account deletion. It sends the removal to the presenter, clears the
 * account field if it still shows the deleted name, then reloads the saved accounts and redraws
 * the dropdown list.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.action.LoginActions;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AccountDeleteClickListener deleteListener;
    final AccountItemHolder holder;

    DeleteConfirmListener(AccountDeleteClickListener accountDeleteClickListener, AccountItemHolder accountItemHolder) {
        this.deleteListener = accountDeleteClickListener;
        this.holder = accountItemHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (deleteListener.loginView.callback != null) {
            SsjjHaiWaiParams parameters = new SsjjHaiWaiParams();
            parameters.addObj("deleteUser", holder.user);
            deleteListener.loginView.callback.onClick(LoginActions.clickCategory(), LoginActions.removeAccountAction(), parameters);
            String userName = deleteListener.loginView.accountField.editText.getText().toString();
            // The comparison is exact and case-sensitive. Example: a field showing "Tom" keeps its
            // text when user "tom" is deleted.
            if(userName.equals(holder.user.userName)){
                deleteListener.loginView.accountField.editText.setText("");
            }
        }
        // Runs even without a presenter, and after the removal request. refreshAccountList also
        // hides the arrow and list when no account is left.
        deleteListener.loginView.loadAccounts();
        deleteListener.loginView.refreshAccountList();
        BaseAdapter adapter = (BaseAdapter) deleteListener.loginView.accountListView.getAdapter();
        // Tells the list's adapter that its data changed, so the visible rows are rebuilt.
        adapter.notifyDataSetChanged();
    }
}

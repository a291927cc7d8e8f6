/*
 * Asks for confirmation before deleting a saved account. The tapped button's tag gives the
 * AccountItemHolder, whose user name goes into the message. The two buttons hand off to
 * DeleteConfirmListener with that holder, or to DeleteCancelListener.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.sdk.LocaleStrings;

final class AccountDeleteClickListener implements View.OnClickListener {
    final AbstractLoginView loginView;

    AccountDeleteClickListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        AccountItemHolder holder = (AccountItemHolder) v.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(loginView.getHostContext());
        builder.setMessage(LocaleStrings.get("確定刪除用戶") + holder.user.userName + "?");
        builder.setPositiveButton(LocaleStrings.get("確定"), new DeleteConfirmListener(
                this, holder));
        builder.setNegativeButton(LocaleStrings.get("取消"), new DeleteCancelListener(
                this));
        builder.show();
    }
}

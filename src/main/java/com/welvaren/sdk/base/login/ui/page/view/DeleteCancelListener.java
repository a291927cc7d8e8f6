/*
 * Closes the delete confirmation dialog without touching the account list or the inputs when the
 * user cancels.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final AccountDeleteClickListener deleteListener;

    DeleteCancelListener(AccountDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}

/*
 * Dismiss listener that BaseDialog installs on its dialog; onDismiss has an empty body, so a
 * dismiss runs nothing here.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.DialogInterface;

class BaseDismissListener implements DialogInterface.OnDismissListener {
    final BaseDialog owner;

    BaseDismissListener(BaseDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

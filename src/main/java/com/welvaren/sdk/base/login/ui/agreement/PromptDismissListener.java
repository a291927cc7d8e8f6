/*
 * Dismiss listener tied to a PrivacyPolicyDialog; onDismiss has an empty body, so dismissing the
 * dialog triggers nothing here.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.DialogInterface;

class PromptDismissListener implements DialogInterface.OnDismissListener {
    final PrivacyPolicyDialog owner;

    PromptDismissListener(PrivacyPolicyDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

/*
 * Click listener for a PrivacyPolicyDialog that dismisses it only when the clicked view is the
 * owner's closeButton.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PrivacyPolicyDialog owner;

    CloseClickListener(PrivacyPolicyDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Compares by reference; any other view routed here is ignored.
        if (view == owner.closeButton) {
            owner.dismiss();
        }
    }
}

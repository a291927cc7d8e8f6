/*
 * Passes agreement results to an optional inner callback and then stores them. Agreeing sets the
 * flag so later checks skip the dialog; disagreeing clears it so the dialog appears again next
 * time.
 */
package com.welvaren.sdk.base.login.protocol;

import android.content.Context;

import com.welvaren.sdk.base.login.ui.agreement.AgreementCallback;

final class ProtocolCallbackWrapper implements AgreementCallback {
    final AgreementCallback delegate;
    final Context context;

    ProtocolCallbackWrapper(AgreementCallback callback, Context context) {
        this.delegate = callback;
        this.context = context;
    }

    @Override
    public void onAgree() {
        if (this.delegate != null) {
            this.delegate.onAgree();
        }

        ProtocolHelper.saveAgreed(this.context, true);
    }

    @Override
    public void onDisagree() {
        if (this.delegate != null) {
            this.delegate.onDisagree();
        }

        ProtocolHelper.saveAgreed(this.context, false);
    }
}

/*
 * Agreement callback for the bind screen. Agreeing ticks the agreement state of the loader's view,
 * so register-bind passes its first check. Disagreeing changes nothing.
 */
package com.welvaren.sdk.base.login.ui.bind;

import com.welvaren.sdk.base.login.ui.agreement.AgreementCallback;

class AgreeCallback implements AgreementCallback {

    final DefaultLoginView handler;

    AgreeCallback(DefaultLoginView handler) {
        this.handler = handler;
    }

    @Override
    public void onAgree() {
        if (this.handler.loader != null) {
        	((LoginViewLoader) this.handler.loader).setAgreed(true);
        }

    }

    @Override
    public void onDisagree() {
    }
}

/*
 * Receives the result of the protocol page opened by LoginPresenter.showAgreement: agreeing ticks
 * the agreement box on the login view through the presenter's LoginController, and disagreeing
 * leaves the box as it was.
 */
package com.welvaren.sdk.base.login.ui.page;

import com.welvaren.sdk.base.login.ui.agreement.AgreementCallback;

class AgreeCallback implements AgreementCallback {
    private LoginPresenter presenter;

    public AgreeCallback(LoginPresenter loginPresenter) {
        presenter = loginPresenter;
    }

    @Override
    public void onAgree() {
        if (presenter.loader != null) {
            ((LoginController) presenter.loader).setAgreementChecked(true);
        }
    }

    @Override
    public void onDisagree() {

    }
}

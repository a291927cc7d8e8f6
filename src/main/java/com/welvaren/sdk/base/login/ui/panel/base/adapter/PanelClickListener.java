/*
 * The welcome-back panel's buttons: close, the account row (bind type 1000, the login screen),
 * log out of all, and cancel, each sent as a bind-panel event to the panel's listener.
 */
package com.welvaren.sdk.base.login.ui.panel.base.adapter;

import android.view.View;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.action.LoginActions;

class PanelClickListener implements View.OnClickListener {
    final LandscapeLoginView owner;

    PanelClickListener(LandscapeLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback == null) {
            return;
        }
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        int event;
        if (v == owner.closeButton) {
            event = LoginActions.closeEvent();
        } else if (v == owner.switchRow) {
            event = LoginActions.bindTypeEvent();
            params.addObj("bindType", 1000);
        } else if (v == owner.logoutAllButton) {
            event = LoginActions.logoutAllEvent();
        } else {
            event = LoginActions.cancelEvent();
        }
        owner.callback.onClick(LoginActions.bindPanelEvent(), event, params);
    }
}

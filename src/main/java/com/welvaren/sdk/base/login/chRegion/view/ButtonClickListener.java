/*
 * Routes clicks from the not-found page's two buttons to its listener by comparing the clicked
 * view with the owner's button fields. When no listener is set, or the view is some other view, a
 * click does nothing.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.view.View;

class ButtonClickListener implements android.view.View.OnClickListener {

    final AccountNotFoundView owner;

    ButtonClickListener(final AccountNotFoundView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener == null) {
            return;
        }
        
        if (view == this.owner.switchButton) {
            this.owner.listener.onSwitchRegion();
        } else if (view == this.owner.reenterButton) {
            this.owner.listener.onReenter();
        }
    }
}

/*
 * Hears the not-found page's two buttons: switch region, or enter the account again.
 */
package com.welvaren.sdk.base.login.chRegion.view;

public interface AccountNotFoundListener {
    void onSwitchRegion();

    void onReenter();
}

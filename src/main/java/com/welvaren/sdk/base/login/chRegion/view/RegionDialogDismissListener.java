/*
 * Drops the region dialog's pages when it closes; the dialog keeps nothing after that.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.content.DialogInterface;

class RegionDialogDismissListener implements DialogInterface.OnDismissListener {
    final RegionDialog owner;

    RegionDialogDismissListener(RegionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.regionContainer != null) {
            owner.regionContainer.removeAllViews();
        }
    }
}

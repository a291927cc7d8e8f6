/*
 * Adapts the region list's confirm, cancel and close events to the owning dialog; all three just
 * dismiss it.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import com.welvaren.sdk.base.login.chRegion.RegionListListener;

class RegionDialogCallback implements RegionListListener {
    final RegionDialog owner;

    RegionDialogCallback(RegionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.dismiss();
    }

    @Override
    public void onCancel() {
        this.owner.dismiss();
    }

    @Override
    public void onClose() {
        this.owner.dismiss();
    }
}

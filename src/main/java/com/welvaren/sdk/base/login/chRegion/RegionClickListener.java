/*
 * The region page's buttons: confirm sets the checked region as the SDK's region, then each
 * button tells the page's listener.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.view.View;

import com.welvaren.sdk.WelvarenSDK;

class RegionClickListener implements View.OnClickListener {
    final RegionListView owner;

    RegionClickListener(RegionListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.confirmButton) {
            String code = owner.regions.checkedCode();
            if (code != null) {
                WelvarenSDK.mRegion = code;
            }
        }
        if (owner.listener == null) {
            return;
        }
        if (v == owner.confirmButton) {
            owner.listener.onConfirm();
        } else if (v == owner.cancelButton) {
            owner.listener.onCancel();
        } else if (v == owner.closeButton) {
            owner.listener.onClose();
        }
    }
}

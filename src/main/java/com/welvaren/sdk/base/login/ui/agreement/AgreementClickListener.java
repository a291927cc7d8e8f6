/*
 * Joins the agreement view's images to its callback: agree and refuse close the dialog and report
 * the choice; the terms and privacy images open the privacy policy over it, with the terms title
 * for the terms image.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.view.View;

import com.welvaren.sdk.common.util.BackgroundUtil;

class AgreementClickListener implements View.OnClickListener {
    final AgreementView owner;

    AgreementClickListener(AgreementView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.agreeImage || v == owner.refuseImage) {
            owner.dismiss();
            if (owner.callback != null) {
                if (v == owner.agreeImage) {
                    owner.callback.onAgree();
                } else {
                    owner.callback.onDisagree();
                }
            }
        } else if (v == owner.leftImage || v == owner.rightImage) {
            String title = null;
            if (v == owner.leftImage) {
                title = BackgroundUtil.isLandscape(owner.context)
                        ? "base_protocol_title2_landscape.png" : "base_protocol_title2_portrait.png";
            }
            ContentDialog policy = new ContentDialog();
            policy.init(owner.context, title);
            policy.show();
        }
    }
}

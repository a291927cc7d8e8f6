/*
 * The forgot-password page on a tablet: the phone page in the wide landscape card.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd.view.layout;

import android.content.Context;

import com.welvaren.sdk.base.login.LoginBaseView;

public class ForgetPsdTabletView extends ForgetPsdPhoneView {

    public ForgetPsdTabletView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        rootLayout.getLayoutParams().width = dp(LoginBaseView.landscapeWidth);
        contentLayout.setPadding(dp(40), 0, dp(40), dp(10));
    }
}

/*
 * Forwards clicks on the view's back button to the presenter as the back action, which
 * LoginPresenter counts. Clicks on other views, or with no presenter set, are ignored.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

import com.welvaren.sdk.base.login.action.LoginActions;

final class BackClickListener implements View.OnClickListener {

    final AbstractLoginView loginView;

    BackClickListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        if(loginView.callback != null && v == loginView.backView){
            loginView.callback.onClick(LoginActions.clickCategory(), LoginActions.backAction(), null);
        }
    }
}

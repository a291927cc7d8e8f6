/*
 * Owns the concrete login view and passes calls from the rest of the login flow on to it. The
 * constructor builds the view by reflection from the class returned by loadFirstAvailableClass,
 * falls back to a built-in view, and resets it at once. loginView is therefore never null after
 * construction. The presenter reaches the same view through getView.
 */
package com.welvaren.sdk.base.login.ui.page;

import android.content.Context;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginPanel;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginRegisterView;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.common.util.BackgroundUtil;

import java.lang.reflect.Constructor;

public class LoginController extends ViewClassLoader {

    private AbstractLoginView loginView;

    public LoginController(Context context) {
        loginView = createView(context);
        // reset runs once here, before any other method can reach the view.
        loginView.reset();
    }

    @Override
    protected String[] getClassNames() {
        return ViewClassNames.viewLoginClasses;
    }

    public void setLoginData(LoginViewListener loginViewListener) {
        if (loginView != null) {
            loginView.setLoginData(loginViewListener);
        }
    }

    public void setLoginType(int loginType) {
        if (loginView != null) {
            loginView.setLoginType(loginType);
        }
    }


    public void refresh() {
        if (loginView != null) {
            loginView.refreshAccountList();
        }
    }

    public void restoreLastAccount(boolean showLast) {
        if (loginView != null) {
            loginView.restoreLastAccount(showLast);
        }
    }

    public void destroy() {
        if (loginView != null) {
            loginView.release();
        }
    }

    private AbstractLoginView createView(Context context) {
        AbstractLoginView view = null;
        Class target = loadFirstAvailableClass();
        if (target != null) {
            try {
                // A loaded class must offer a public constructor taking only a Context; any
                // failure is ignored and the fallback is used.
                Constructor constructor = target.getConstructor(new Class[]{Context.class});
                view = (AbstractLoginView) constructor.newInstance(new Object[]{context});
            } catch (Exception e) {
            }
        }
        // BackgroundUtil decides the fallback: LoginPanel for a custom background, otherwise
        // LoginRegisterView.
        return view != null ? view : BackgroundUtil.isCustomBackground(context) ?
                new LoginPanel(context) : new LoginRegisterView(context);
    }

    public AbstractLoginView getView(){
        return loginView;
    }

    public void setAgreementChecked(boolean checked) {
        // Relies on loginView being set, which the constructor guarantees.
        loginView.setAgreementChecked(checked);
    }

}

/*
 * Builds and holds the login view for the panel. The constructor picks a view class by reflection,
 * falling back to a built-in landscape or portrait view by screen orientation, and then calls
 * initViews on it. setState and setListener forward to that view afterwards.
 */
package com.welvaren.sdk.base.login.ui.panel;

import android.content.Context;

import java.lang.reflect.Constructor;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.panel.base.adapter.LandscapeLoginView;
import com.welvaren.sdk.base.login.ui.panel.base.adapter.PortraitLoginView;
import com.welvaren.sdk.base.login.ui.panel.base.AbstractLoginView;
import com.welvaren.sdk.common.util.BackgroundUtil;

public final class LoginPanel extends ViewClassLoader {

    private final AbstractLoginView loginView;

    public LoginPanel(Context context) {
        loginView = createLoginView(context);
        loginView.initViews(context);
    }

    @Override
    protected String[] getClassNames() {
        return ViewClassNames.viewWelBackClasses;
    }

    public void setState(int state) {
        loginView.setLoginMode(state);
    }

    public void setListener(LoginViewListener listener) {
        if (loginView != null) {
            loginView.setListener(listener);
        }
    }

    AbstractLoginView createLoginView(Context context) {
        // A loaded class is used only if it has a public constructor taking a Context and its
        // instance is an AbstractLoginView. Any exception, including a failed cast, drops to the
        // orientation-based default.
        Class<?> viewClass = loadFirstAvailableClass();
        if (viewClass != null) {
            try {
                Constructor<?> constructor = viewClass.getConstructor(Context.class);
                return (AbstractLoginView) constructor.newInstance(context);
            } catch (Exception ignored) {
            }
        }
        if (BackgroundUtil.isLandscape(context)) {
            return new LandscapeLoginView(context);
        } else {
            return new PortraitLoginView(context);
        }
    }

    public AbstractLoginView getLoginView() {
        return loginView;
    }
}

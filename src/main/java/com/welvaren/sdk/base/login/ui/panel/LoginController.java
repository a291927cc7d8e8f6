/*
 * Routes login panel clicks to a view chosen once at construction. That view is the first loadable
 * class from ViewClassNames.reservedViewClassesK with a public constructor taking a Context and a
 * LoginPanel, or LoginClickHandler when none qualifies. dispatchClick attaches the dialog listener
 * to the parameters before forwarding.
 */
package com.welvaren.sdk.base.login.ui.panel;

import android.content.Context;

import java.lang.reflect.Constructor;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;

public class LoginController {

    private final BaseLoginView loginView;

    public LoginController(Context context, LoginPanel panel) {
        loginView = createView(context, panel);
    }

    public void dispatchClick(int topAction, int subAction, SsjjHaiWaiParams params, WelvarenDialogListener listener) {
        if (loginView != null) {
            if (params == null) {
                params = new SsjjHaiWaiParams();
            }
            // A null params is replaced by a fresh object so the listener can still travel. A
            // non-null params is changed in place. LoginClickHandler reads this entry on cancel or
            // close.
            params.addObj("listener", listener);
            loginView.onClick(topAction, subAction, params);
        }
    }

    private String[] getViewClassNames() {
        return ViewClassNames.reservedViewClassesK;
    }

    private BaseLoginView createView(Context context, LoginPanel panel) {
        Class<?> viewClass = findViewClass();
        if (viewClass != null) {
            try {
                // getConstructor matches only public constructors. A missing one, a failed
                // instantiation or a failed cast all fall through to LoginClickHandler.
                Constructor<?> constructor = viewClass.getConstructor(Context.class, LoginPanel.class);
                return (BaseLoginView) constructor.newInstance(context, panel);
            } catch (Exception ignored) {
            }
        }
        return new LoginClickHandler(context, panel);
    }

    // Returns the first listed class that can be loaded, or null if none can.
    private Class<?> findViewClass() {
        Class<?> viewClass = null;
        for (String className : getViewClassNames()) {
            try {
                viewClass = Class.forName(className);
                break;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return viewClass;
    }
}

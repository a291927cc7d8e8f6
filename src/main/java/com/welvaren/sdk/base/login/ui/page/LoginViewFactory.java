/*
 * Chooses and holds the presenter that handles login-view clicks. It loads the first available
 * class from ViewClassNames.reservedPresenterClasses by reflection and falls back to
 * LoginPresenter when none loads or construction fails. handleClick then forwards every click
 * after adding the caller's dialog listener to the parameters.
 */
package com.welvaren.sdk.base.login.ui.page;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;

import java.lang.reflect.Constructor;

public class LoginViewFactory {

    private final BaseLoginView loginView;

    public LoginViewFactory(Context context, LoginController loader){
        loginView = createView(context, loader);
    }

    public void handleClick(int category, int action, SsjjHaiWaiParams parameters, WelvarenDialogListener loginListener){
        if(loginView != null){
            // A null parameter set is replaced so the listener can always be attached; any
            // existing "listener" entry is overwritten.
            if(parameters == null){
                parameters = new SsjjHaiWaiParams();
            }
            parameters.addObj("listener", loginListener);
            loginView.onClick(category, action, parameters);
        }
    }

    private String[] getReservedViewClasses() {
        return ViewClassNames.reservedPresenterClasses;
    }

    private BaseLoginView createView(Context context, LoginController loader) {
        BaseLoginView view = null;
        Class target = findViewClass();
        if (target != null) {
            try {
                // The loaded class needs a public (Context, LoginController) constructor; any
                // exception is swallowed and the default presenter is used.
                Constructor constructor = target.getConstructor(new Class[]{Context.class, LoginController.class});
                view = (BaseLoginView) constructor.newInstance(new Object[]{context, loader});
            } catch (Exception e) {

            }
        }
        return view != null ? view : new LoginPresenter(context, loader);
    }

    // first class from the list that can be loaded
    private Class findViewClass() {
        String[] names = getReservedViewClasses();
        // Only the first loadable name is used; if that class then fails to construct, later names
        // are not tried.
        for (String name : names) {
            Class target = null;
            try {
                target = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            return target;
        }
        return null;
    }

}

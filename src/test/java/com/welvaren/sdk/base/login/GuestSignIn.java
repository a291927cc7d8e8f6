/*
 * Starts login with a listener that only keeps the completed bundle, clicks the guest button on
 * the first page, and blocks in await until onComplete fires. It then returns LoginManager's
 * current user rather than the bundle.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.testing.StandIn.await;

import android.app.Activity;
import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;

/** Signs in with the try button (a temporary account on the stand-in), for tests of what needs a user. */
public final class GuestSignIn {
    public static UserAccount signIn(Activity activity) {
        // A one-element array lets the anonymous listener write a value that the lambda below can
        // read, since captured locals must be effectively final.
        Bundle[] user = new Bundle[1];
        WelvarenSDK.getInstance().login(activity, new WelvarenDialogListener() {
            public void onComplete(Bundle values) { user[0] = values; }
            public void onError(DialogError e) { }
            public void onWelvarenException(WelvarenException e) { }
            public void onCancel() { }
        });
        ((AbstractLoginView) LoginManager.getInstance().current).guestButton.performClick();
        await(() -> user[0] != null);
        return LoginManager.getInstance().getCurrentUser();
    }
}

/*
 * Base for the login tests. Every callback the game hears is recorded in heard, and the last
 * completed bundle is kept in user. The SDK is configured against StandIn before each test, and
 * the login and loading dialogs are closed after each one, because LoginManager and LoadingDialog
 * come from shared getInstance calls that outlive a test instance.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.dialog.LoadingDialog;
import com.welvaren.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game's side of a sign-in test: its listener records what it hears, against the stand-in. */
public abstract class GameSession {

    final List<String> heard = new ArrayList<>();
    /**
     * Tests set this to null before an action and then await it becoming non-null, so an older
     * bundle is not mistaken for the new one.
     */
    Bundle user;
    Activity activity;
    final WelvarenDialogListener game = new WelvarenDialogListener() {
        public void onComplete(Bundle values) { heard.add("complete"); user = values; }
        public void onError(DialogError e) { heard.add("error " + e.getErrorCode()); }
        public void onWelvarenException(WelvarenException e) { heard.add("exception"); }
        public void onCancel() { heard.add("cancel"); }
    };

    @Before
    public void pointAtTheStandIn() {
        StandIn.configure(RuntimeEnvironment.getApplication());
        // This field is static on LoginManager, so it is set again before every test.
        LoginManager.currentViewType = 1;
    }

    @After
    public void closeWhatIsOpen() {
        LoginManager.getInstance().dismissDialog();
        LoadingDialog.getInstance().dismiss();
    }
}

/*
 * Signs in through the four provider buttons, binds a temporary account to each provider from the
 * welcome-back panel, and checks the panel's cancel, close and log-out. Provider screens are
 * played by hand: answerTheProvider returns the intent the SDK started through onActivityResult,
 * and answerApple follows the way back written in the page's HTML. start returns the login view,
 * or null once a saved account has been signed in again and greeted. signInWith passes through
 * that panel to the login view when needed.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static com.welvaren.testing.StandIn.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.register.BaseRegisterView;
import com.welvaren.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ProviderAndWelcomeTest extends GameSession {

    @Before
    public void aDeviceOfItsOwn() {
        // the provider stand-ins answer with accounts made from the device id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, StandIn.unique("device"));
    }

    /** Starts the SDK; returns the login screen, or null when the welcome-back panel shows. */
    AbstractLoginView start() {
        // Cleared so that, when a saved account exists, the await below waits for its automatic
        // sign-in.
        user = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelvarenSDK.getInstance().login(activity, game);
        if (LoginManager.getInstance().current instanceof AbstractLoginView) {
            return (AbstractLoginView) LoginManager.getInstance().current;
        }
        // With a saved account, login signs in and shows the panel, so the method waits for both
        // the bundle and a current page.
        await(() -> user != null && LoginManager.getInstance().current != null);
        return null;
    }

    /** Plays the provider's screen: the game hands the screen's answer back to the SDK. */
    void answerTheProvider() {
        // Taking the next started-for-result intent also removes it. Its request code is passed
        // back unchanged with RESULT_OK.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        WelvarenSDK.getInstance().onActivityResult(screen.requestCode, Activity.RESULT_OK, screen.intent);
    }

    /** Plays the browser on the Apple page: it follows the page's way back to the SDK. */
    void answerApple() {
        WebView page = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), WebView.class).get(0);
        String address = shadowOf(page).getLastLoadedUrl();
        String html = StandIn.call("GET", address.substring(StandIn.base().length()), null);
        // Takes the text after url= up to the next double quote; for url=X" that is X. It then
        // feeds X to the page's client as a navigation.
        String back = html.substring(html.indexOf("url=") + 4, html.indexOf('"', html.indexOf("url=")));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BindAndResetTest.request(back));
    }

    /** Signs in with the provider's button on the login screen and gives the account's uid. */
    String signInWith(String provider) {
        AbstractLoginView view = start();
        if (view == null) {
            // the welcome-back panel: its account row switches to the login screen
            ((View) text(LoginManager.getInstance().current.getView(), LoginManager.getInstance().getCurrentUser().userName)
                    .getParent()).performClick();
            view = (AbstractLoginView) LoginManager.getInstance().current;
        }
        // Cleared after start so the await waits for the provider's sign-in, not the automatic
        // one.
        user = null;
        if (provider.equals("google")) { view.googleButton.performClick(); answerTheProvider(); }
        if (provider.equals("facebook")) { view.facebookButton.performClick(); answerTheProvider(); }
        if (provider.equals("twitter")) { view.twitterButton.performClick(); answerTheProvider(); }
        if (provider.equals("apple")) { view.appleButton.performClick(); answerApple(); }
        await(() -> user != null);
        return user.getString("uid");
    }

    @Test
    public void eachProviderSignsInToTheSameAccountTwice() {
        for (String provider : new String[]{"google", "facebook", "twitter", "apple"}) {
            String first = signInWith(provider);
            // Within a test the device id stays the same. The first sign-in makes a new account
            // (is_new_user 1), and the second reaches the same uid with is_new_user 0.
            assertEquals(provider, "1", user.getString("is_new_user"));
            assertEquals(provider, first, signInWith(provider));
            assertEquals(provider, "0", user.getString("is_new_user"));
        }
        assertEquals("g", GoogleSignIn.signedIn.getId().substring(0, 1));
    }

    @Test
    public void theAgreementBoxGatesGoogleAndApple() {
        AbstractLoginView view = start();
        // The box starts ticked, so this click unticks it. Google is then blocked with a toast,
        // and apple opens no new dialog, yet twitter still starts its screen.
        view.agreementCheckBox.performClick();
        view.googleButton.performClick();
        assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        Dialog login = ShadowDialog.getLatestDialog();
        view.appleButton.performClick();
        assertSame(login, ShadowDialog.getLatestDialog());
        // Neither blocked button started an activity for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        view.twitterButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void welcomeBackGreetsTheAccountAndClosesOrLogsOutOfAll() {
        signInWith("google");
        signInWith("facebook");
        String name = user.getString("user_name");
        // The earlier sign-ins left a saved account, so start greets it and returns null. The
        // panel shows the latest user name.
        assertNull(start());
        View panel = LoginManager.getInstance().current.getView();
        text(panel, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and tells the game cancel.
        text(panel, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", heard.get(heard.size() - 1));

        assertNull(start());
        // Child 1 of the panel is its card, whose first ImageView also cancels.
        View card = ((android.view.ViewGroup) LoginManager.getInstance().current.getView()).getChildAt(1);
        find(card, android.widget.ImageView.class).get(0).performClick();
        assertEquals("cancel", heard.get(heard.size() - 1));

        assertNull(start());
        assertNotNull(GoogleSignIn.signedIn);
        assertNotNull(AccessToken.getCurrentAccessToken());
        // The log-out image is the one whose height is 40dp. It clears both providers' signed-in
        // state and returns to the login view.
        find(LoginManager.getInstance().current.getView(), android.widget.ImageView.class).stream()
                .filter(v -> v.getLayoutParams().height == com.welvaren.sdk.base.ui.DensityUtil.dpToPx(40)).findFirst().get().performClick();
        assertNull(GoogleSignIn.signedIn);
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(LoginManager.getInstance().current instanceof AbstractLoginView);
    }

    /** A temporary account, greeted by the welcome-back panel with its bind choices. */
    ListView temporaryAccountsBindChoices() {
        // The guest sign-in saves a temporary account, so the next start greets it and shows the
        // list of bind choices.
        AbstractLoginView view = start();
        view.guestButton.performClick();
        await(() -> user != null);
        assertNull(start());
        assertTrue(user.getString("tmp_user_name").startsWith("guest_"));
        return find(LoginManager.getInstance().current.getView(), ListView.class).get(0);
    }

    @Test
    public void aTemporaryAccountBindsToEachProviderFromThePanel() {
        String[] providers = {"facebook", "google", "twitter", "apple"};
        // Rows 1 to 4 map to providers[row - 1]; row 0 is the bind row used in the next test.
        for (int row = 1; row <= 4; row++) {
            ListView choices = temporaryAccountsBindChoices();
            String uid = user.getString("uid");
            user = null;
            // performItemClick needs a row view, so a fresh one is built from the adapter.
            choices.performItemClick(choices.getAdapter().getView(row, null, choices), row, row);
            if (row == 4) answerApple(); else answerTheProvider();
            await(() -> user != null);
            // Binding keeps the temporary account's uid and clears tmp_user_name. Signing in with
            // that provider afterwards reaches the same uid.
            assertEquals(providers[row - 1], uid, user.getString("uid"));
            assertEquals("", user.getString("tmp_user_name"));
            assertEquals(providers[row - 1], uid, signInWith(providers[row - 1]));
            // A new device id and an empty history make the next round start from a new temporary
            // account.
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, StandIn.unique("device"));
            new UserStore(activity).saveUser(null, UserStore.HISTORY_KEY);
        }
    }

    @Test
    public void theBindRowOpensTheBindScreenAndTypeThousandTheLoginScreen() {
        ListView choices = temporaryAccountsBindChoices();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // the email field has no saved-accounts toggle, nor its arrow
        assertFalse(((BaseRegisterView) LoginManager.getInstance().current).emailInput.arrowView.isShown());

        // Going back from the bind page shows the panel again, and its account row leads to the
        // login view.
        LoginManager.getInstance().goBack();
        View panel = LoginManager.getInstance().current.getView();
        ((View) text(panel, LoginManager.getInstance().getCurrentUser().userName).getParent()).performClick();
        AbstractLoginView login = (AbstractLoginView) LoginManager.getInstance().current;
        // The register tab keeps the same page object and only sets loginType to 4.
        login.registerTabImage.performClick();
        assertSame(login, LoginManager.getInstance().current);
        assertEquals(4, login.loginType);

        // on a landscape phone the whole panel fits the screen's height
        RuntimeEnvironment.setQualifiers("w800dp-h360dp-land");
        assertNull(start());
        View card = (View) find(LoginManager.getInstance().current.getView(), ListView.class).get(0).getParent();
        // Width is fixed EXACTLY at the card's layout width and height is UNSPECIFIED, so the
        // measured height is what the content needs. That height must fit in 360dp.
        card.measure(View.MeasureSpec.makeMeasureSpec(card.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(card.getMeasuredHeight() <= com.welvaren.sdk.base.ui.DensityUtil.dpToPx(360));
    }
}

/*
 * Covers name-and-password sign-in and registration, the checks made before any request, the
 * server's refusals, the region dialog for unknown accounts, saved accounts, resending mail, guest
 * sign-in, the back counter and the landscape panel. open rebuilds the activity and starts login.
 * When a history account is saved, open clicks through the greeting to the login view, so a test
 * calling open more than once passes through its own earlier sign-in. Accounts are created on the
 * server with registerOnTheServer, which sends the password through Ut.md5.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static com.welvaren.testing.StandIn.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginPanel;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginRegisterView;
import com.welvaren.testing.StandIn;
import com.welvaren.util.Ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends GameSession {

    AbstractLoginView open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelvarenSDK.getInstance().login(activity, game);
        // A non-null history account means the SDK will sign in again and greet it before the
        // login view can be reached.
        if (LoginManager.getInstance().getUserStore().getUser(UserStore.HISTORY_KEY) != null) {
            // a saved account is signed in again and greeted; its row switches to the login screen
            await(() -> LoginManager.getInstance().current instanceof com.welvaren.sdk.base.login.ui.panel.base.AbstractLoginView);
            String name = LoginManager.getInstance().getCurrentUser().userName;
            ((View) text(LoginManager.getInstance().current.getView(), name).getParent()).performClick();
        }
        return (AbstractLoginView) LoginManager.getInstance().current;
    }

    static void submit(AbstractLoginView view, String name, String password) {
        view.accountField.editText.setText(name);
        view.passwordField.editText.setText(password);
        view.submitButton.performClick();
    }

    static void registerOnTheServer(String name, String password) {
        // Form-encoded body. The password goes through Ut.md5, the same form the first test
        // expects the store to keep.
        StandIn.call("POST", "api/user/register", "user_name=" + name + "&password=" + Ut.md5(password));
    }

    /** The agreement dialog's agree button: the card's last row holds refuse, then agree. */
    static View agreeButton(Dialog agreement) {
        ViewGroup root = (ViewGroup) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup card = (ViewGroup) root.getChildAt(0);
        return ((ViewGroup) card.getChildAt(3)).getChildAt(1);
    }

    @Test
    public void aNameAndPasswordSignInAndTheAccountIsSaved() {
        String name = StandIn.unique("known");
        registerOnTheServer(name, "secret1");
        AbstractLoginView view = open();
        submit(view, name, "secret1");
        await(() -> user != null);
        assertEquals(name, user.getString("user_name"));
        // The account was registered before this sign-in, so is_new_user is "0".
        assertEquals("0", user.getString("is_new_user"));
        // The login dialog has closed, and complete is the only callback.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("complete"), heard);
        UserStore store = new UserStore(view.getHostContext());
        assertEquals(name, store.getUser(UserStore.HISTORY_KEY).userName);
        // The stored password is the Ut.md5 form, not the typed text.
        assertEquals(Ut.md5("secret1"), UserStore.findUser(store.getUsers(), name).password);
    }

    @Test
    public void theRegisterTabMakesTheAccount() {
        LoginRegisterView view = (LoginRegisterView) open();
        String name = StandIn.unique("reg");
        // The register tab switches loginType to 4 on the same page. The submit then creates the
        // account, reported with is_new_user "1".
        view.registerTabImage.performClick();
        assertEquals(4, view.loginType);
        submit(view, name, "secret1");
        await(() -> user != null);
        assertEquals(name, user.getString("user_name"));
        assertEquals("1", user.getString("is_new_user"));
    }

    @Test
    public void theChecksStopASignInBeforeTheServer() {
        AbstractLoginView view = open();
        // The box starts ticked, so one click unticks it.
        view.agreementCheckBox.performClick();
        assertFalse(view.isAgreementChecked());
        submit(view, "someone", "secret1");
        assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        view.agreementCheckBox.performClick();
        submit(view, "", "secret1");
        assertEquals("請輸入用戶名或郵箱", ShadowToast.getTextOfLatestToast());
        submit(view, "someone", "");
        assertEquals("請輸入密碼", ShadowToast.getTextOfLatestToast());
        // 5 and 33 characters both fall outside 6 to 32 and give the same toast.
        submit(view, "someone", "12345");
        assertEquals("請輸入6-32位密碼（不包含空格）", ShadowToast.getTextOfLatestToast());
        submit(view, "someone", "x".repeat(33));
        assertEquals("請輸入6-32位密碼（不包含空格）", ShadowToast.getTextOfLatestToast());
        // No check reaches the game's listener.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theServersRefusalsAreShown() {
        String name = StandIn.unique("taken");
        registerOnTheServer(name, "secret1");
        AbstractLoginView view = open();
        submit(view, name, "wrong-password");
        // These toasts come only after the server answers, so they are awaited rather than read at
        // once.
        await(() -> "密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        // setLoginType(4) switches to register mode, where the same name is refused as already
        // taken.
        view.setLoginType(4);
        submit(view, name, "secret1");
        await(() -> "該帳號已被註冊".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void anUnknownAccountOffersTheRegions() {
        AbstractLoginView view = open();
        Dialog login = ShadowDialog.getLatestDialog();
        submit(view, StandIn.unique("nobody"), "secret1");
        await(() -> latestShows("重新輸入"));
        Dialog regions = ShadowDialog.getLatestDialog();
        // The retype choice closes only the region dialog.
        text(regions.findViewById(android.R.id.content), "重新輸入").performClick();
        assertFalse(regions.isShowing());

        submit(view, StandIn.unique("nobody"), "secret1");
        // The second prompt must be a new dialog, not the region dialog closed above.
        await(() -> ShadowDialog.getLatestDialog() != regions && latestShows("重新輸入"));
        View second = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Switching region shows the choices. Ticking a region and confirming stores "jp" in
        // mRegion, closes the dialog and leaves login showing.
        text(second, "切換大區").performClick();
        ((RadioButton) text(second, "日本")).setChecked(true);
        text(second, "確定").performClick();
        assertEquals("jp", WelvarenSDK.mRegion);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.isShowing());
        // mRegion is static, so the choice is still there after login is opened again.
        open();
        assertEquals("jp", WelvarenSDK.mRegion);
    }

    /** The region dialog, not the loading dialog before it, is the latest one. */
    private static boolean latestShows(String text) {
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return find(content, TextView.class).stream().anyMatch(v -> text.contentEquals(v.getText()));
    }

    @Test
    public void savedAccountsSignInWithTheirTokenAndCanBeDeleted() {
        String name = StandIn.unique("saved");
        AbstractLoginView view = open();
        // Registering through the login view saves the account in history.
        view.setLoginType(4);
        submit(view, name, "secret1");
        await(() -> user != null);
        user = null;

        view = open();
        user = null;
        view.accountField.toggleButton.performClick();
        ListView list = find(view.getView(), ListView.class).get(0);
        View row = list.getAdapter().getView(0, null, list);
        text(row, name);
        // The field is emptied first, so it is the row click that fills the name.
        view.accountField.editText.setText("");
        row.performClick();
        // The picked row fills a fixed 17-asterisk mask rather than the password, and the submit
        // still signs in.
        assertEquals("*****************", view.passwordField.editText.getText().toString());
        view.submitButton.performClick();
        await(() -> user != null);
        assertEquals(name, user.getString("user_name"));

        view = open();
        assertEquals(name, view.accountField.editText.getText().toString());
        list = find(view.getView(), ListView.class).get(0);
        row = list.getAdapter().getView(0, null, list);
        // The row's ImageButton asks for confirmation, and the positive button deletes the
        // account.
        find(row, ImageButton.class).get(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs queued main-thread tasks before the adapter count is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Deleting the only saved account empties the list, clears the history and blanks the
        // account field.
        assertEquals(0, list.getAdapter().getCount());
        assertNull(new UserStore(view.getHostContext()).getUser(UserStore.HISTORY_KEY));
        assertEquals("", view.accountField.editText.getText().toString());
    }

    @Test
    public void tryMakesATemporaryAccountAndResendMailsTheTypedAccount() {
        LoginRegisterView view = (LoginRegisterView) open();
        String name = StandIn.unique("mail");
        registerOnTheServer(name, "secret1");
        // The resend link takes the account from the static inputAccount.
        LoginManager.inputAccount = name;
        text(view.getView(), "重發信件").performClick();
        await(() -> "郵件已發送".equals(ShadowToast.getTextOfLatestToast()));
        // The mails text must list the name as a recipient.
        assertTrue(StandIn.call("GET", "mails", null).contains("\"to\":\"" + name + "\""));

        view.guestButton.performClick();
        await(() -> user != null);
        assertTrue(user.getString("tmp_user_name").startsWith("guest_"));
        // After guest sign-in, the current user's name is the temporary name.
        assertEquals(user.getString("tmp_user_name"), LoginManager.getInstance().getCurrentUser().userName);
    }

    @Test
    public void theAgreementLinkTicksTheBoxOnAgree() {
        LoginRegisterView view = (LoginRegisterView) open();
        // The box is unticked first so that the tick after agreeing can be seen.
        view.agreementCheckBox.performClick();
        view.registerText.performClick();
        agreeButton(ShadowDialog.getLatestDialog()).performClick();
        assertTrue(view.isAgreementChecked());
    }

    @Test
    public void everyFifthBackShowsTheDeviceInfo() {
        AbstractLoginView view = open();
        // Four clicks show no toast; the fifth shows device info that includes the client id.
        for (int i = 0; i < 4; i++) view.backView.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        view.backView.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("clientId: c1"));
    }

    static ImageView tagged(View root, String tag) {
        // Returns the first ImageView whose tag equals the string. Optional.get throws when none
        // matches.
        return find(root, ImageView.class).stream().filter(v -> tag.equals(v.getTag())).findFirst().get();
    }

    @Test
    public void theLandscapePanelsMethodGridSignsInAndCloses() {
        RuntimeEnvironment.setQualifiers("+land");
        LoginPanel panel = (LoginPanel) open();
        // On the landscape panel the method images are picked by tag, and this one opens the
        // name-and-password form.
        tagged(panel.getView(), "4399Login").performClick();
        String name = StandIn.unique("land");
        registerOnTheServer(name, "secret1");
        submit(panel, name, "secret1");
        await(() -> user != null);
        assertEquals(name, user.getString("user_name"));

        panel = (LoginPanel) open();
        tagged(panel.getView(), "guestLogin").performClick();
        // user still holds the previous bundle, so the await checks for the new temporary name
        // instead of non-null.
        await(() -> user.getString("tmp_user_name").startsWith("guest_"));

        panel = (LoginPanel) open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The panel's first ImageView closes the dialog and reports cancel.
        find(panel.getView(), ImageView.class).get(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", heard.get(heard.size() - 1));
    }
}

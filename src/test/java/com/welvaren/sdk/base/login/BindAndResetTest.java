/*
 * Exercises binding a temporary account to an email and password, the bind form's checks, the
 * forgotten-password pages with their mailbox dialog, and WebPageDialog's complete, error and
 * close paths. Each test opens screens through the SDK and reaches their parts through
 * LoginManager's current page and the page classes' fields. Callbacks land in heard and user from
 * GameSession, and await polls until the expected one arrives. Accounts and sent mails on the
 * server side are set up and read back with StandIn.call.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static com.welvaren.testing.StandIn.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.ui.forgetPsd.view.ForgetPsdBaseView;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.register.BaseRegisterView;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginPanel;
import com.welvaren.sdk.base.ui.WebPageDialog;
import com.welvaren.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindAndResetTest extends GameSession {

    /**
     * Builds a new activity for each call and starts login on it. The cast assumes the first page
     * shown is a login view.
     */
    AbstractLoginView open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelvarenSDK.getInstance().login(activity, game);
        return (AbstractLoginView) LoginManager.getInstance().current;
    }

    /**
     * Fills both fields, then fires the IME done action on the password field; the test expects
     * that action to submit the form.
     */
    static void submit(BaseRegisterView bind, String email, String password) {
        bind.emailInput.editText.setText(email);
        bind.passwordInput.editText.setText(password);
        bind.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void aTemporaryAccountIsBoundToANameAndPassword() {
        AbstractLoginView login = open();
        // Guest sign-in comes first so that there is a temporary account to bind. user is then
        // cleared so the next await waits for the bind's own result.
        login.guestButton.performClick();
        await(() -> user != null);
        String uid = user.getString("uid");
        user = null;

        LoginManager.getInstance().showRegisterView();
        BaseRegisterView bind = (BaseRegisterView) LoginManager.getInstance().current;
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String email = StandIn.unique("bound") + "@gmail.com";
        submit(bind, email, "secret1");
        await(() -> user != null);
        // Binding keeps the uid, sets user_name to the email and empties tmp_user_name. The saved
        // history account takes the email as its name.
        assertEquals(uid, user.getString("uid"));
        assertEquals(email, user.getString("user_name"));
        assertEquals("", user.getString("tmp_user_name"));
        assertEquals(email, new UserStore(activity).getUser(UserStore.HISTORY_KEY).userName);
    }

    @Test
    public void theBindChecksShowTheirToastAndMoveTheFocus() {
        AbstractLoginView login = open();
        LoginManager.getInstance().showRegisterView();
        BaseRegisterView bind = (BaseRegisterView) LoginManager.getInstance().current;
        View link = text(bind.getView(), "會員規章和隱私協議");
        // The checkbox is the first child of the row that holds the agreement link.
        View checkBox = ((ViewGroup) link.getParent()).getChildAt(0);
        // The box starts ticked, so this one click unticks it.
        checkBox.performClick();
        assertFalse(bind.isAgreed());
        submit(bind, "a@b.c", "secret1");
        assertEquals("請先閱讀會員規章和隱私協議，並將其選中", ShadowToast.getTextOfLatestToast());
        link.performClick();
        // Agreeing in the dialog opened from the link ticks the box again.
        SignInTest.agreeButton(ShadowDialog.getLatestDialog()).performClick();
        assertTrue(bind.isAgreed());

        // Each failing check shows its own toast and moves focus to the field at fault. The
        // five-character "short" fails the 6 to 32 length rule.
        submit(bind, "", "secret1");
        assertEquals("請輸入用戶名或郵箱", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.emailInput.editText.isFocused());
        submit(bind, "a@b.c", "");
        assertEquals("請輸入密碼", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.passwordInput.editText.isFocused());
        submit(bind, "a@b.c", "short");
        assertEquals("請輸入6-32位密碼（不包含空格）", ShadowToast.getTextOfLatestToast());

        // The first ImageButton on the bind page returns to the same login page object. heard
        // stays empty, so leaving the bind page sends no callback to the game.
        find(bind.getView(), android.widget.ImageButton.class).get(0).performClick();
        assertSame(login, LoginManager.getInstance().current);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void forgotPasswordMailsTheAccountAndOpensItsMailbox() {
        // Landscape gives LoginPanel, and the tagged method image opens the name-and-password form
        // that holds the forgotten-password link.
        RuntimeEnvironment.setQualifiers("+land");
        LoginPanel panel = (LoginPanel) open();
        SignInTest.tagged(panel.getView(), "4399Login").performClick();
        text(panel.getView(), "パスワードを忘れた方?").performClick();
        ForgetPsdBaseView page = (ForgetPsdBaseView) LoginManager.getInstance().current;
        // Child 2 of the content layout is the next button. With the field empty it only shows a
        // toast.
        View next = page.contentLayout.getChildAt(2);
        next.performClick();
        assertEquals("请输入4399手游会员账号", ShadowToast.getTextOfLatestToast());

        String name = StandIn.unique("forgot") + "@gmail.com";
        // The account must already exist on the server before its mail is requested.
        SignInTest.registerOnTheServer(name, "secret1");
        page.inputView.input.setText(name);
        next.performClick();
        // The page switches pageType to 10 once the mail request succeeds, and the title changes
        // with it.
        await(() -> LoginManager.getInstance().pageType == 10);
        assertEquals("信件已發送", page.titleView.getText().toString());
        page.contentLayout.getChildAt(3).performClick();
        // Child 3 resends the mail. Two mails to the name split the mails text into three pieces.
        await(() -> StandIn.call("GET", "mails", null).split(name).length == 3);

        // In the sent state the same next button opens a WebView dialog on the mailbox page for
        // the account's mail domain.
        next.performClick();
        WebView mailbox = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), WebView.class).get(0);
        assertEquals("https://mail.google.com/", shadowOf(mailbox).getLastLoadedUrl());
        // the mailbox page finishing brings the login screen back with the account filled in
        shadowOf(mailbox).getWebViewClient().shouldOverrideUrlLoading(mailbox, request(WebPageDialog.CALLBACK_URL + "?done=1"));
        assertSame(panel, LoginManager.getInstance().current);
        assertEquals(name, panel.accountField.editText.getText().toString());

        text(panel.getView(), "パスワードを忘れた方?").performClick();
        page = (ForgetPsdBaseView) LoginManager.getInstance().current;
        // Setting inputAccount, the mode and pageType by hand puts the page in the sent state
        // without a server call. A domain like this one is expected to open its own mail. host.
        LoginManager.inputAccount = "someone@unlisted.example";
        page.setMode(10);
        LoginManager.getInstance().pageType = 10;
        page.contentLayout.getChildAt(2).performClick();
        mailbox = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), WebView.class).get(0);
        assertEquals("https://mail.unlisted.example/", shadowOf(mailbox).getLastLoadedUrl());
        page.backButton.performClick();
        assertSame(panel, LoginManager.getInstance().current);
    }

    /**
     * A minimal request for calling a client's shouldOverrideUrlLoading directly. Only the URL
     * varies; it is always a main-frame GET with no headers and no redirect.
     */
    static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void theWebPageCompletesFailsOrIsClosedAndHandsAPickedImageToThePage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WebPageDialog(activity, StandIn.base() + "promo", game).show("test", "Page");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = find(dialog.findViewById(android.R.id.content), WebView.class).get(0);
        assertEquals(StandIn.base() + "promo", shadowOf(web).getLastLoadedUrl());
        // A URL under the same base that is not the callback address is left to the WebView, so
        // the method returns false.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(StandIn.base() + "other")));

        List<Uri[]> picked = new ArrayList<>();
        // The file chooser starts SdkActivity. The test builds it from that intent and lets it
        // start its picker, then returns one picked image, which reaches the page's callback as a
        // one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, null);
        android.content.Intent host = shadowOf(activity).getNextStartedActivity();
        com.welvaren.sdk.SdkActivity picker = Robolectric.buildActivity(com.welvaren.sdk.SdkActivity.class, host).setup().get();
        Uri image = Uri.parse("content://media/external/images/media/9");
        android.content.Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked.get(0));

        // The callback URL is handled (true), closes the dialog and reports complete. Its query
        // parameters arrive as bundle strings, so code=7 gives "7" and state=ok gives "ok".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(WebPageDialog.CALLBACK_URL + "?code=7&state=ok")));
        assertFalse(dialog.isShowing());
        assertEquals("complete", heard.get(0));
        assertEquals("7", user.getString("code"));
        assertEquals("ok", user.getString("state"));

        new WebPageDialog(activity, StandIn.base() + "promo", game).showPage("test", "Page");
        web = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), WebView.class).get(0);
        // A load error is reported to onError with its code, so -2 is heard as "error -2".
        shadowOf(web).getWebViewClient().onReceivedError(web, request(StandIn.base() + "promo"), new android.webkit.WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "host lookup"; }
        });
        assertEquals("error -2", heard.get(1));

        new WebPageDialog(activity, StandIn.base() + "promo", game).show("test", "Page");
        Dialog third = ShadowDialog.getLatestDialog();
        // The first ImageView in the dialog closes it and reports cancel.
        find(third.findViewById(android.R.id.content), android.widget.ImageView.class).get(0).performClick();
        assertFalse(third.isShowing());
        assertEquals("cancel", heard.get(2));
    }
}

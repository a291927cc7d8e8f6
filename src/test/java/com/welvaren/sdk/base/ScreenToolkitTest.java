/*
 * Drives the loading dialog, the agreement dialog and the policy dialog on a Robolectric activity.
 * The dialogs' parts are reached by their position in the view tree, starting from each dialog's
 * content frame through content, and by type through find. Answers from the agreement dialog go
 * through recorder into answers, which is fresh for every test because JUnit builds one instance
 * per test method. ProtocolHelper stores the agree or refuse answer in preferences, so within a
 * test the second call depends on what the first click wrote.
 */
package com.welvaren.sdk.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.dialog.LoadingDialog;
import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.login.ui.agreement.AgreementCallback;
import com.welvaren.sdk.base.login.ui.agreement.ContentDialog;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.storage.SharedPrefsReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenToolkitTest {

    /**
     * Built and set up once per test instance. Dialogs in the tests attach to this activity unless
     * a test builds its own.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();
    private final AgreementCallback recorder = new AgreementCallback() {
        public void onAgree() { answers.add("agree"); }
        public void onDisagree() { answers.add("disagree"); }
    };

    /**
     * Pre-order depth-first walk: a node is added before its children. So get(0) is the first
     * match in layout order, and the outermost one when matches are nested.
     */
    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * The content frame holds the view the dialog set as content, so its child 0 is that view.
     */
    private static View content(Dialog dialog) {
        return dialog.findViewById(android.R.id.content);
    }

    @Test
    public void loadingDialogShowsOnceSpinsAndSwallowsTouches() {
        // LoadingDialog comes from a shared getInstance. init binds it to an activity and must
        // come before a show can open a dialog.
        LoadingDialog loading = LoadingDialog.getInstance();
        loading.init(activity);
        loading.showWithMessage("Signing in");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second show while one is already visible keeps the first message, as the next check
        // proves.
        loading.showWithMessage("ignored while showing");
        TextView message = find(content(dialog), TextView.class, new ArrayList<>()).get(0);
        assertEquals("Signing in", message.getText().toString());
        // The spinner is the message's next sibling in the same parent. While showing, it must
        // carry both an animation and a background.
        View spinner = ((ViewGroup) message.getParent()).getChildAt(1);
        assertNotNull(spinner.getAnimation());
        assertNotNull(spinner.getBackground());
        View panel = ((ViewGroup) content(dialog)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent returning true means the panel consumed the down event itself.
        assertTrue(panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        loading.dismiss();
        assertFalse(dialog.isShowing());
        // Dismissing also clears the spinner's animation.
        assertNull(spinner.getAnimation());
        loading.release();
        // After release, showLoading without a new init opens nothing, so the latest dialog is
        // still the old one.
        loading.showLoading();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        loading.init(activity);
        loading.showLoading();
        // With no message given, showLoading shows its built-in default text.
        assertEquals("正在加载...", find(content(ShadowDialog.getLatestDialog()), TextView.class, new ArrayList<>()).get(0).getText().toString());
        loading.dismiss();
    }

    /** The agreement card: text, terms image, privacy image, then the refuse and agree buttons. */
    private static LinearLayout agreementCard(Dialog dialog) {
        ViewGroup root = (ViewGroup) ((ViewGroup) content(dialog)).getChildAt(0);
        return (LinearLayout) root.getChildAt(0);
    }

    @Test
    public void agreeingIsStoredAndAnsweredAtOnceNextTime() {
        // With no stored flag in this test's fresh preferences, checkProtocol shows the agreement
        // dialog.
        ProtocolHelper.checkProtocol(activity, recorder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout card = agreementCard(dialog);
        LinearLayout buttons = (LinearLayout) card.getChildAt(3);
        assertEquals(View.VISIBLE, buttons.getChildAt(0).getVisibility());
        assertNotNull(((ImageView) buttons.getChildAt(1)).getDrawable());
        // Child 1 of the button row is agree. Clicking it closes the dialog, answers agree and
        // stores has_show as true.
        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("agree"), answers);
        assertTrue(SharedPrefsReader.getBoolean(activity, "ssjj_protocol", "has_show", false));

        // With has_show now true, checkProtocol answers agree at once and opens no dialog, so the
        // latest dialog is still the first one.
        ProtocolHelper.checkProtocol(activity, recorder);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(List.of("agree", "agree"), answers);
    }

    @Test
    public void refusingClearsTheFlagAndModeOneOffersAgreeAlone() {
        // The +land qualifier only affects activities built afterwards, which is why a new
        // activity is built here.
        RuntimeEnvironment.setQualifiers("+land");
        Activity wide = Robolectric.buildActivity(Activity.class).setup().get();
        ProtocolHelper.checkProtocol(wide, recorder);
        LinearLayout buttons = (LinearLayout) agreementCard(ShadowDialog.getLatestDialog()).getChildAt(3);
        // Refuse answers disagree. has_show is read with a default of true, so reading false
        // proves a false value was written rather than nothing.
        buttons.getChildAt(0).performClick();
        assertEquals(List.of("disagree"), answers);
        assertFalse(SharedPrefsReader.getBoolean(wide, "ssjj_protocol", "has_show", true));
        // In landscape the card width is LoginBaseView.landscapeWidth converted through dip2px.
        assertEquals(DensityUtil.dip2px(LoginBaseView.landscapeWidth),
                agreementCard(ShadowDialog.getLatestDialog()).getLayoutParams().width);

        // Mode 1 sets the refuse button to GONE, leaving agree as the only choice.
        ProtocolHelper.showProtocol(wide, 1, recorder);
        LinearLayout agreeOnly = (LinearLayout) agreementCard(ShadowDialog.getLatestDialog()).getChildAt(3);
        assertEquals(View.GONE, agreeOnly.getChildAt(0).getVisibility());
    }

    @Test
    public void termsImageOpensThePrivacyPolicyWhichCloses() {
        // Child 1 of the card, the terms image, opens a second dialog holding the policy text.
        ProtocolHelper.showProtocol(activity, 2, recorder);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreementCard(agreement).getChildAt(1).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, policy);
        List<TextView> texts = find(content(policy), TextView.class, new ArrayList<>());
        assertTrue(texts.get(0).getText().toString().startsWith("個人情報保護に関する基本方針"));
        List<ImageView> images = find(content(policy), ImageView.class, new ArrayList<>());
        assertNotNull(images.get(0).getDrawable());
        // The last ImageView in the policy dialog closes only that dialog; the agreement dialog
        // under it keeps showing.
        images.get(images.size() - 1).performClick();
        assertFalse(policy.isShowing());
        assertTrue(agreement.isShowing());
    }

    @Test
    public void privacyPolicyShowsTheGivenTextAsIs() {
        // The content is set before init and show, and the first TextView then shows it unchanged.
        ContentDialog dialog = new ContentDialog();
        dialog.setContent("Our own policy for 4399 players.");
        dialog.init(activity, null);
        dialog.show();
        List<TextView> texts = find(content(ShadowDialog.getLatestDialog()), TextView.class, new ArrayList<>());
        assertEquals("Our own policy for 4399 players.", texts.get(0).getText().toString());
    }
}

/*
 * Robolectric tests for the share-and-like dialog. Each test signs in a guest, registers an SDK
 * callback, and passes a like document to ShareAndLike.init under "fb_like". open() then shows the
 * dialog and waits for it, button() finds its image buttons by content description, and share()
 * feeds a Facebook share result through the game's CallbackManager. Each share is reported to the
 * dialog's own callback as "code:reason". The server clock that clock() sets and the social_status
 * endpoint let the tests check when a share earns a reward. reset() releases the dialog and points
 * SdkConfig back at the server.
 */
package com.welvaren.sdk.base.social;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.GuestSignIn;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.testing.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndLikeTest {

    /**
     * The server time in epoch seconds at which the first share is made. The tests move it by
     * 86400 seconds, one day, to probe the reward window.
     */
    static final long T0 = 1_700_000_000L;
    final List<String> heard = new ArrayList<>();
    final FBShareDoc doc = new FBShareDoc();
    final FBLikeDoc likeDoc = new FBLikeDoc("4242", StandIn.base() + "promo");
    final CallbackManager callbacks = CallbackManager.Factory.create();
    /**
     * A fresh role for each test keeps share times the server recorded for earlier tests from
     * counting.
     */
    final String role = StandIn.unique("role");
    Activity activity;
    String token;

    @Before
    public void signIn() {
        StandIn.configure(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        token = GuestSignIn.signIn(activity).oauthToken;
        // The SDK-wide callback records "sdk <code>"; tapping the like button is expected to
        // report code -1 here.
        WelvarenSDK.getInstance().setCallback((code, msg, params) -> heard.add("sdk " + code));
        doc.link = "https://example.com/game";
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        params.addObj("fb_like", likeDoc);
        ShareAndLike.init(activity, params);
    }

    @After
    public void reset() {
        ShareAndLike.dismissAndRelease();
        LoginManager.getInstance().dismissDialog();
        SdkConfig.apiBaseUrl = StandIn.base();
        StandIn.call("POST", "clock", "seconds=");
    }

    Dialog open() {
        Dialog before = ShadowDialog.getLatestDialog();
        ShareAndLike.showShareAndLikeDialog(activity, doc, likeDoc, callbacks, 0, role, "s1",
                (code, msg, params) -> heard.add(code + ":" + params.get(ShareAndLike.FAILED_REASON_MSG)));
        // The dialog can appear after a posted step, so this waits until the newest dialog differs
        // from the one seen before the call.
        await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    static View button(Dialog dialog, String description) {
        for (ImageView v : find(dialog.findViewById(android.R.id.content), ImageView.class)) {
            // contentEquals is used because getContentDescription returns a CharSequence, which
            // may not be a String.
            if (description.contentEquals(v.getContentDescription())) return v;
        }
        throw new AssertionError("no " + description);
    }

    /** Opens the dialog, shares, and hands the share screen's result to the game's CallbackManager. */
    String share(int resultCode) {
        Dialog dialog = open();
        button(dialog, "Facebook share").performClick();
        // The share screen must be given the document's link as its content URL.
        assertEquals(doc.link, ShareDialog.lastShown.getContentUrl().toString());
        // Older entries, such as the SDK callback's, are cleared so that heard.get(0) is this
        // share's result.
        heard.clear();
        // The result only reaches ShareAndLike through the game's CallbackManager with the share
        // request code. After that the dialog must have closed.
        callbacks.onActivityResult(ShareDialog.REQUEST_CODE, resultCode, null);
        assertFalse(dialog.isShowing());
        return heard.get(0);
    }

    void clock(long seconds) {
        StandIn.call("POST", "clock", "seconds=" + seconds);
    }

    String serverShareTime() throws Exception {
        // social_status reports, for server s1 and this role, the server time in seconds of the
        // last rewarded share under "fb_share".
        String status = StandIn.call("GET", "api/util/social_status?server_id=s1&role_id=" + role + "&oauth_token=" + token, null);
        return new JSONObject(status).getJSONObject("result").getString("fb_share");
    }

    @Test
    public void theDialogSharesToFacebookOnceAndOpensTheLikePage() throws Exception {
        clock(T0);
        Dialog dialog = open();
        // A second request while the dialog is open must not open another dialog: the same one
        // stays the latest and stays visible.
        ShareAndLike.showShareAndLikeDialog(activity, doc, likeDoc, callbacks, 0, role, "s1", (c, m, p) -> heard.add("again"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        button(dialog, "Facebook like").performClick();
        // The like button opens the page from likeDoc's Facebook app link in a WebView dialog of
        // its own.
        String page = shadowOf(find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), android.webkit.WebView.class).get(0)).getLastLoadedUrl();
        assertEquals(likeDoc.getFacebookAppLink(), page);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("sdk -1"), heard);
        // The like page's dialog is closed so that the share button of the first dialog can be
        // used next.
        ShadowDialog.getLatestDialog().dismiss();

        heard.clear();
        button(dialog, "Facebook share").performClick();
        callbacks.onActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(List.of("0:null"), heard);
        assertFalse(dialog.isShowing());
        // The rewarded share is recorded on the server at the clock time T0.
        await(() -> {
            try {
                return String.valueOf(T0).equals(serverShareTime());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aShareIsRewardedOnlyMoreThan24HoursAfterTheLastRewardedOne() throws Exception {
        clock(T0);
        assertEquals("0:null", share(Activity.RESULT_OK));
        await(() -> {
            try {
                return String.valueOf(T0).equals(serverShareTime());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Exactly 86400 seconds later the window is not yet over, so the share reports "1:1". A
        // cancel reports "1:0" and records nothing, and one second more earns the reward.
        clock(T0 + 86400);
        assertEquals("1:1", share(Activity.RESULT_OK));
        assertEquals("1:0", share(Activity.RESULT_CANCELED));
        clock(T0 + 86401);
        assertEquals("0:null", share(Activity.RESULT_OK));
    }

    @Test
    public void withoutTheServerTheStoredTimeAndTheDeviceClockDecide() {
        // API calls now go to a path the server does not serve. The first share is then rewarded,
        // and the second, made at once, falls inside 24 hours of the time stored on the device.
        SdkConfig.apiBaseUrl = StandIn.base() + "gone/";
        assertEquals("0:null", share(Activity.RESULT_OK));
        assertEquals("1:1", share(Activity.RESULT_OK));
    }
}

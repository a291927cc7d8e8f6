/*
 * Robolectric tests for the exit dialog that ExitUi shows. Each test signs in a guest, sets
 * ExitUi's static fields (picture path, click action, extra, URL, A/B group, region) or loads them
 * through fetchConfig or ConfigCallback, and shows the dialog through show(). The tests then click
 * the dialog's close button, picture or exit button. They check the picture bitmap, the started
 * intents, the WebView's last URL, the logout callback, and the sdk_exit events that the server
 * behind StandIn.call kept. Those fields are static and outlive a test, so reset() puts back the
 * defaults that the third test expects.
 */
package com.welvaren.sdk.base.login.ui.exit;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvaren.sdk.base.login.GuestSignIn;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.testing.StandIn;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONArray;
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
public class ExitUiTest {

    /**
     * Collects "logout" each time the exit callback passed to ExitUi.show runs, so a test can tell
     * the exit button, which runs it, from the close button, which must not.
     */
    final List<String> heard = new ArrayList<>();
    Activity activity;
    String token;

    @Before
    public void signIn() {
        StandIn.configure(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The guest's token is kept because the promo page URL is expected to carry it as
        // oauth_token.
        token = GuestSignIn.signIn(activity).oauthToken;
        ExitUi.init(activity);
    }

    @After
    public void reset() {
        // Dismiss any login dialog the guest sign-in left open, so ShadowDialog.getLatestDialog in
        // the next test sees only that test's dialogs.
        LoginManager.getInstance().dismissDialog();
        ExitUi.clear();
        // These values are the defaults that the third test asserts after a rejected config: empty
        // URL, extra and picture path, "open_web", group "a" and region "hk".
        ExitUi.picturePath = ExitUi.itemUrl = ExitUi.itemExtra = "";
        ExitUi.itemClick = "open_web";
        ExitUi.abTest = "a";
        ExitUi.region = "hk";
    }

    /** Shows the exit dialog and gives its column: close button, picture frame, exit button. */
    ViewGroup show() {
        ExitUi.show(activity, () -> heard.add("logout"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The content frame's first child is the dialog's root, and the column sits two levels
        // below it at index 0 each time. In that column, index 0 is the close button, 1 the
        // picture frame and 2 the exit button.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    static int pictureWidth(ViewGroup column) {
        // The picture is set as the frame's background, so the bitmap's pixel width shows which
        // art was loaded.
        return ((BitmapDrawable) column.getChildAt(1).getBackground()).getBitmap().getWidth();
    }

    static String webPageUrl() {
        // The promo page opens as a WebView inside the newest dialog, and the shadow reports the
        // last URL it was asked to load.
        WebView page = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), WebView.class).get(0);
        return shadowOf(page).getLastLoadedUrl();
    }

    static List<String> exitOperations(String region) throws Exception {
        // The server answers with a "result" array whose entries each hold the sent form fields
        // under "params".
        JSONArray events = new JSONObject(StandIn.call("GET", "events", null)).getJSONArray("result");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject p = events.getJSONObject(i).getJSONObject("params");
            // Each match is formatted as group and operation, for example "b:click" for a picture
            // tap by a user in group b.
            if ("sdk_exit".equals(p.optString("event")) && region.equals(p.optString("region"))) out.add(p.optString("test_type") + ":" + p.optString("operation"));
        }
        return out;
    }

    @Test
    public void thePromoFromTheServerShowsItsPictureAndEachButtonReports() throws Exception {
        ExitUi.fetchConfig();
        // fetchConfig works asynchronously, so the test polls until the downloaded picture's path
        // is set.
        await(() -> !ExitUi.picturePath.isEmpty());
        assertTrue(ExitUi.picturePath.endsWith(".png"));
        ViewGroup column = show();
        // The picture the server serves is 2 pixels wide, which shows the downloaded file replaced
        // the bundled art.
        assertEquals(2, pictureWidth(column));

        column.getChildAt(1).performClick();
        String url = webPageUrl();
        // The message argument prints the URL when one of the three checks fails: the promo base,
        // the guest's token and client id c1.
        assertTrue(url, url.startsWith(StandIn.base() + "promo?") && url.contains("oauth_token=" + token) && url.contains("client_id=c1"));

        column.getChildAt(2).performClick();
        assertEquals(List.of("logout"), heard);
        column = show();
        // The dialog is shown again because the exit click closed it. A close tap must hide it
        // without adding a second "logout".
        column.getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("logout"), heard);
        // Events reach the server asynchronously. They are tagged with the group and region from
        // the fetched config, b and jp, so the three taps appear as click, exit and cancel.
        await(() -> {
            try {
                return exitOperations("jp").containsAll(List.of("b:click", "b:exit", "b:cancel"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aTapOpensTheFacebookPageOnlyWithTheAppAndTheStorePageForOpenGp() {
        // open_fb uses itemExtra as the Facebook page id and falls back to itemUrl in a WebView.
        ExitUi.itemClick = "open_fb";
        ExitUi.itemExtra = "4242";
        ExitUi.itemUrl = StandIn.base() + "promo";
        View picture = show().getChildAt(1);
        picture.performClick();
        assertTrue(webPageUrl().startsWith(StandIn.base() + "promo?"));
        // Without the Facebook app installed, the tap only loads the web page and starts no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        picture.performClick();
        assertEquals("fb://page/4242", shadowOf(activity).getNextStartedActivity().getDataString());

        ExitUi.itemClick = "open_gp";
        ExitUi.itemUrl = "market://details?id=com.example.game";
        // With open_gp the tap sends itemUrl as the data of an ACTION_VIEW intent.
        picture.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitUi.itemUrl, store.getDataString());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void anAnswerOtherThanOneKeepsTheDefaultsAndATabletShowsTheBundledArtInLandscape() {
        // The content field is a JSON string inside the JSON answer, so it is escaped twice. Its
        // code is "0", not "1", so none of its values may replace the defaults.
        new ConfigCallback().onSuccess(new ResponseInfo<>("{\"code\":\"0\",\"content\":\"{\\\"item_url\\\":\\\"x\\\","
                + "\\\"item_click\\\":\\\"open_gp\\\",\\\"item_extra\\\":\\\"1\\\",\\\"ab_test\\\":\\\"b\\\",\\\"region\\\":\\\"jp\\\",\\\"picture_url\\\":\\\"\\\"}\"}"));
        assertEquals(List.of("", "open_web", "", "a", "hk", ""),
                List.of(ExitUi.itemUrl, ExitUi.itemClick, ExitUi.itemExtra, ExitUi.abTest, ExitUi.region, ExitUi.picturePath));

        // The sw600dp qualifier only applies to activities built after it is set, so a new
        // activity is made and ExitUi is initialized for it again.
        RuntimeEnvironment.setQualifiers("sw600dp");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitUi.init(activity);
        ViewGroup column = show();
        // On the tablet the picture frame is 340 dp wide in pixels and shows bundled art whose
        // bitmap is 680 pixels wide.
        assertEquals(DensityUtil.dip2px(340), column.getChildAt(1).getLayoutParams().width);
        assertEquals(680, pictureWidth(column));
    }
}

/*
 * Robolectric tests for EventManager and its trackers. Each test writes settings into the app's
 * manifest metadata, such as the AppsFlyer key, currency, logged levels, the large-purchase event
 * and retention or play-time lists. It then calls events.init with a channel and makes logging
 * calls. The tests compare the "name{params}" strings recorded by the AppsFlyerLib and
 * FirebaseAnalytics instances, and the events the server behind StandIn.call kept. The channel
 * passed to init decides which trackers each call reaches, and calling init again re-reads the
 * metadata. settings() clears the recorded lists and AppsFlyerAnalytics' static flag, and
 * release() stops the logger after each test.
 */
package com.welvaren.sdk.event;

import static com.welvaren.testing.StandIn.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.event.third.AppsFlyerAnalytics;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.sdk.utils.common.Clock;
import com.welvaren.testing.StandIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventLoggingTest {

    /**
     * One day in milliseconds, used to backdate install and first-login times.
     */
    static final long DAY = 24 * 3600 * 1000L;
    final EventManager events = EventManager.getInstance();
    /**
     * AppsFlyer events are recorded here in the order sent, each as "name{params}" with the keys
     * sorted.
     */
    final List<String> af = AppsFlyerLib.getInstance().events;
    Activity activity;
    List<String> firebase;
    Bundle meta;

    @Before
    public void settings() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandIn.configure(activity.getApplication());
        // This is the mutable package info's metadata, so a change made here is seen by the next
        // events.init.
        meta = packageInfo().applicationInfo.metaData;
        meta.putString("com.welvaren.appsflyer.key", "af-key");
        meta.putString("com.welvaren.appsflyer.currency", "USD");
        // With "5-10" only levels 5 and 10 are sent to AppsFlyer: level 7 produces nothing in
        // levelsAndBigPurchasesFollowTheManifest.
        meta.putString("level_log", "5-10");
        meta.putString("role_login_log", "2");
        // With this setting a purchase of 500 or 600 is sent to AppsFlyer as purchaseRRR, while
        // 499 stays Purchase.
        meta.putString("com.welvaren.purchaseRRR", "rrr_500");
        // AppsFlyerAnalytics' flag is static and nothing in the SDK clears it
        Field initialized = AppsFlyerAnalytics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        firebase = FirebaseAnalytics.getInstance(activity).events;
        af.clear();
        firebase.clear();
        // Remote config values are cleared so that predictions set by one test do not make events
        // in another.
        FirebaseRemoteConfig.getInstance().values.clear();
    }

    @After
    public void release() {
        events.release();
    }

    PackageInfo packageInfo() {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
    }

    UserAccount signIn() {
        LoginManager.getInstance().init(activity, null);
        UserAccount before = LoginManager.getInstance().getCurrentUser();
        LoginManager.getInstance().startTempLogin();
        // startTempLogin completes asynchronously, so this waits until the current user is a
        // different account.
        await(() -> LoginManager.getInstance().getCurrentUser() != before);
        return LoginManager.getInstance().getCurrentUser();
    }

    /** The names of the events the account server kept that were sent as this user. */
    static List<String> kept(UserAccount user) {
        List<String> names = new ArrayList<>();
        try {
            JSONArray all = new JSONObject(StandIn.call("GET", "events", null)).getJSONArray("result");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i).getJSONObject("params");
                // Both uid and token must match, so events sent before sign-in or by other users
                // are left out.
                if (user.uid.equals(p.optString("uid")) && user.oauthToken.equals(p.optString("oauth_token"))) {
                    names.add(p.getString("event"));
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void theChannelPicksTheLogger() throws JSONException {
        String quiet = StandIn.unique("quiet"), game = StandIn.unique("game");
        meta.putString("com.welvaren.clientId", game);
        meta.putString("com.welvaren.region", "kr");
        // With the empty channel and with channel 7 the custom event reaches neither AppsFlyer nor
        // Firebase, and the server never keeps it either, as checked below.
        events.init(activity, "");
        events.logCustomEvent(activity, quiet);
        events.init(activity, "7");
        events.logCustomEvent(activity, quiet);
        assertEquals("USD", events.getCurrency());
        assertTrue(af.isEmpty() && firebase.isEmpty());

        meta.remove("com.welvaren.appsflyer.key");
        events.init(activity, "8");
        // Without an AppsFlyer key there is no third-party id.
        assertNull(events.getThirdPartyId(activity));
        // AppsFlyer was not started without a key, so the server choice skips it
        events.logServerSelect(activity, "early");
        assertTrue(af.isEmpty());
        meta.putString("com.welvaren.appsflyer.key", "af-key");
        events.init(activity, "8");
        // With the key back, the third-party id is AppsFlyer's UID, and init also stores it in
        // SdkConfig.
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(activity), events.getThirdPartyId(activity));
        assertEquals(events.getThirdPartyId(activity), SdkConfig.getInstance(activity).appsFlyerUid);

        // AppsFlyerEventTracker sends the server choice to all three; SdkEventTracker to none
        String server8 = StandIn.unique("s"), server9 = StandIn.unique("s");
        events.logServerSelect(activity, server8);
        events.init(activity, "9");
        events.logServerSelect(activity, server9);
        assertEquals(List.of("Server{af_server_id=" + server8 + "}"), af);
        // Firebase also got "early", because only AppsFlyer was skipped for lack of a key.
        assertEquals(List.of("Server{serverId=early}", "Server{serverId=" + server8 + "}"), firebase);
        // The server stores events asynchronously. Once server8 has arrived, server9 (channel 9)
        // and the quiet custom event must still be absent.
        await(() -> StandIn.call("GET", "events", null).contains(server8));
        String kept = StandIn.call("GET", "events", null);
        assertFalse(kept.contains(server9) || kept.contains(quiet));
        // sent before any sign-in, with the game's settings and the device facts
        JSONArray all = new JSONObject(kept).getJSONArray("result");
        String sent = "";
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i).getJSONObject("params");
            if (server8.equals(p.optString("server_id"))) {
                // Joins client id, region and OS version from the server8 event, to be compared
                // with the metadata and SdkConfig.
                sent = p.getString("client_id") + " " + p.getString("region") + " " + p.optString("os_version");
            }
        }
        assertEquals(game + " kr " + SdkConfig.getInstance(activity).osVersion, sent);
    }

    @Test
    public void eachCallReachesTheTrackersItsLoggerNames() {
        // Signing in first makes the server's events carry this user's uid and token, which kept()
        // filters on.
        UserAccount user = signIn();
        events.init(activity, "9");
        events.logInstall(activity);
        // The second install call adds nothing: Firebase and the server each have one install
        // event, and AppsFlyer has none.
        events.logInstall(activity);
        events.logOpen(activity);
        events.logLogin(activity);
        // A registration also logs a login, so each of the three trackers shows login, register,
        // login.
        events.logRegister(activity);
        events.logCreateRole(activity, "r1");
        // The repeated role creation reaches AppsFlyer once, but Firebase and the server twice.
        events.logCreateRole(activity, "r1");
        events.logRoleLogin(activity, "r1", "Ann");
        events.logRoleUpgrade(activity, "5");
        // 600 is at least the large-purchase amount, so AppsFlyer gets purchaseRRR, while Firebase
        // gets Purchase with price and value 600.0.
        events.logPurchase(activity, "600", "o1");
        events.logWorldChat(activity);
        events.logJoinGuild(activity);
        // World chat and marriage reach only the server, and join guild reaches all three.
        events.logMarriage(activity);
        events.logNewbieGuide(activity, "g1");
        // c_all goes to all three (Firebase names it "call"), c_af only to AppsFlyer, c_own only
        // to the server, and c_fire only to Firebase as "cfire".
        events.logCustomEvent(activity, "c_all");
        events.logCustomAfEvent(activity, "c_af");
        events.logCustomFbEvent(activity, "c_own");
        events.logCustomFirebaseEvent(activity, "c_fire");
        events.logResume(activity);

        assertEquals(List.of("Login{}", "Register{}", "Login{}", "Create role{}",
                "Login role{af_role_id=r1, af_role_name=Ann}", "level_5{level_5=5}",
                "purchaseRRR{af_currency=USD, af_revenue=600, orderId=o1}", "Join Gangs{}",
                "Finish guide{Finish guide=g1}", "c_all{}", "c_af{}"), af);
        assertEquals(List.of("ownInstall{}", "app_open{}", "login{}", "Register{}", "login{}", "CreateRole{}",
                "CreateRole{}", "LoginRole{roleId=r1, roleName=Ann}", "level5{}",
                "Purchase{currency=USD, orderId=o1, price=600.0, value=600.0}", "JoinGangs{}",
                "FinishGuide{content=g1}", "call{}", "cfire{}"), firebase);
        List<String> own = new ArrayList<>(List.of("own_Install", "login", "register", "login", "create_role",
                "create_role", "role_login", "level", "purchase", "world_chat", "join_gangs", "marriage",
                "finish_guide", "c_all", "c_own", "resume"));
        // Server arrival order is not fixed, so the test waits for the count and compares sorted
        // lists.
        await(() -> kept(user).size() == own.size());
        List<String> kept = kept(user);
        Collections.sort(kept);
        Collections.sort(own);
        assertEquals(own, kept);
    }

    @Test
    public void levelsAndBigPurchasesFollowTheManifest() {
        events.init(activity, "8");
        for (String level : new String[]{"5", "7", "10"}) {
            events.logRoleUpgrade(activity, level);
        }
        // 499 is below the large-purchase amount and stays Purchase, while 500 becomes
        // purchaseRRR.
        events.logPurchase(activity, "499", "o1");
        events.logPurchase(activity, "500", "o2");
        // After re-init with these settings level 7 is sent. With no large-purchase setting, 900
        // stays a plain Purchase, and the empty order id leaves orderId out.
        meta.putString("level_log", "uk-3");
        meta.remove("com.welvaren.purchaseRRR");
        events.init(activity, "8");
        events.logRoleUpgrade(activity, "7");
        events.logPurchase(activity, "900", "");
        assertEquals(List.of("level_5{level_5=5}", "level_10{level_10=10}",
                "Purchase{af_currency=USD, af_revenue=499, orderId=o1}",
                "purchaseRRR{af_currency=USD, af_revenue=500, orderId=o2}",
                "level_7{level_7=7}", "Purchase{af_currency=USD, af_revenue=900}"), af);
    }

    @Test
    public void roleLoginRetentionCountsDaysFromTheRolesFirstLogin() {
        // Stores r2's first login as 2 days and 1 hour ago. Its next login then also sends
        // "2D_retained" once, the repeat does not, and r3 with no stored time sends none.
        SharedPrefsWriter.putLong(activity, "sp_third_log", "sp_first_log_time_r2", Clock.now() - 2 * DAY - 3600000);
        events.init(activity, "9");
        events.logRoleLogin(activity, "r2", "Bo");
        events.logRoleLogin(activity, "r2", "Bo");
        events.logRoleLogin(activity, "r3", "Cy");
        assertEquals(List.of("Login role{af_role_id=r2, af_role_name=Bo}", "2D_retained{}",
                "Login role{af_role_id=r2, af_role_name=Bo}", "Login role{af_role_id=r3, af_role_name=Cy}"), af);
    }

    @Test
    public void installDayRetentionTheGameTimerAndRelease() {
        // The app was installed 3 days and 1 hour ago, and "1-3" lists day 3, so retention_3 is
        // sent once even though init runs twice.
        packageInfo().firstInstallTime = Clock.now() - 3 * DAY - 3600000;
        meta.putString("preserve_log", "1-3");
        meta.putString("game_time_log", "1-3-6");
        events.init(activity, "9");
        events.init(activity, "9");
        events.startOnlineTimer(activity);
        events.startOnlineTimer(activity);
        // The timer started twice counts once. After 3 minutes the 1- and 3-minute events have
        // been sent, and release stops it before 6 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        events.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // the game restarts in the same process: the new logger times the play again
        events.init(activity, "9");
        // The new logger's timer starts from zero, so one more minute sends game_time_1minute
        // again.
        events.startOnlineTimer(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(List.of("retention_3{}", "game_time_1minute{}", "game_time_3minute{}",
                "game_time_1minute{}"), af);
    }

    @Test
    public void remoteConfigPredictionsAndTheFirebaseIds() {
        // Only p1, whose value is "true", makes a "p1_result" event. "false" and "maybe" make
        // none.
        FirebaseRemoteConfig.getInstance().values.putAll(Map.of("p1", "true", "p2", "false", "p3", "maybe"));
        WelvarenFirebaseAnalytics analytics = WelvarenFirebaseAnalytics.getInstance();
        analytics.init(activity);
        assertEquals(List.of("p1_result{}"), firebase);

        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        // The ids come back through the callback asynchronously, so the test collects into a
        // synchronized list and waits for the first entry.
        analytics.getFirebaseData(new WelvarenFirebaseAnalytics.IGetFirebaseData() {
            public void onSuccess(String appInstanceId, String firebaseInstanceId) {
                heard.add(appInstanceId + " " + firebaseInstanceId);
            }

            public void onFailed(String message) {
                heard.add(message);
            }
        });
        await(() -> !heard.isEmpty());
        assertEquals(List.of("app-instance-id firebase-instance-id"), heard);
    }
}

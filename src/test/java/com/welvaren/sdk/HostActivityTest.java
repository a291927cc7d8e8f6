/*
 * Robolectric tests of the SDK's host activity and host service, driven only through public entry
 * points. BaseActivity builds intents that aim at SdkActivity and name a screen by an action
 * extra, and the tests check that the host runs that screen or finishes at once for an unknown
 * one. BaseService builds intents that aim at SdkService and name the game's service class, and
 * the host forwards each lifecycle call to it. The last tests check the bind screen's toasts and
 * that the image picker reports its result once.
 */
package com.welvaren.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.welvaren.sdk.base.activity.BaseActivity;
import com.welvaren.sdk.base.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SdkActivity host(String action) {
        // setup drives the activity through creation until it is resumed, so whatever the screen
        // does on start has already run.
        return Robolectric.buildActivity(SdkActivity.class, BaseActivity.createIntent(app, action)).setup().get();
    }

    @Test
    public void intentsAimAtTheHostWhichRunsTheNamedScreen() {
        Intent intent = BaseActivity.createIntent(app, "bind");
        // The intent names the host class directly and marks itself with "base" under
        // "_ssjj_from_".
        assertEquals("com.welvaren.sdk.SdkActivity", intent.getComponent().getClassName());
        assertEquals("base", intent.getStringExtra("_ssjj_from_"));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.openSdkActivity(game, new Intent().putExtra("k", "v"), "bind");
        // Robolectric records the started intent instead of launching it, so the test can check
        // that the caller's extras were kept and the action was added.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals("v", started.getStringExtra("k"));
        assertEquals("bind", started.getStringExtra("_ssjj_action_"));

        // An action no screen knows makes the host finish right after creation.
        assertTrue(host("no_such_screen").isFinishing());
    }

    /** A service the game would run in the SDK's host service. */
    public static class CountingService extends com.welvaren.sdk.base.activity.BaseService {
        /**
         * Static, so the test can read the calls after the host service made its own instance;
         * nothing in this class clears it.
         */
        static final List<String> calls = new ArrayList<>();

        public CountingService(android.app.Service host) {
            super(host);
        }

        @Override
        public void onCreate() { calls.add("create"); }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // The assertion expects WelvarenSDK.SDK_VERSION here, so the intent the game's service
            // receives carries the SDK version under "_ssjj_version_".
            calls.add("start " + intent.getStringExtra("_ssjj_version_"));
            return android.app.Service.START_NOT_STICKY;
        }

        @Override
        public void onDestroy() { calls.add("destroy"); }
    }

    @Test
    public void theHostServiceRunsTheServiceTheIntentNames() {
        Intent intent = com.welvaren.sdk.base.activity.BaseService.newServiceIntent(app, CountingService.class.getName());
        assertEquals(SdkService.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<SdkService> host =
                Robolectric.buildService(SdkService.class, intent).create().startCommand(0, 1);
        host.destroy();
        // Create, start and destroy arrive in the same order the host received them.
        assertEquals(List.of("create", "start " + WelvarenSDK.SDK_VERSION, "destroy"), CountingService.calls);

        SdkService unknown = Robolectric.buildService(SdkService.class,
                com.welvaren.sdk.base.activity.BaseService.newServiceIntent(app, "no.such.Service")).create().startCommand(0, 7).get();
        // For a class name that can't be found, the host stops itself.
        assertTrue(shadowOf(unknown).isStoppedBySelf());
    }

    @Test
    public void bindToastFollowsTheResultCode() {
        SdkActivity bind = host("bind");
        // RESULT_OK gives the success toast, code 2 the failure toast, and any other code, 9 here,
        // no toast.
        bind.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals("已发送绑定申请！", ShadowToast.getTextOfLatestToast());
        bind.onActivityResult(0, 2, null);
        assertEquals("发送绑定申请失败！", ShadowToast.getTextOfLatestToast());
        // Needed because getTextOfLatestToast would otherwise still return the earlier toast.
        ShadowToast.reset();
        bind.onActivityResult(0, 9, null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagePickerHandsThePickedImageOnceAndCloses() {
        List<Object> received = new ArrayList<>();
        ImagePickerActivity.setFilePathCallback(received::add);
        ActivityController<SdkActivity> picker = Robolectric.buildActivity(SdkActivity.class,
                BaseActivity.createIntent(app, "pick_image")).setup();
        // Instead of picking an image itself, the host starts a system chooser for a result.
        Intent chooser = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/4");
        picker.get().onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked));
        // The second result is delivered too, yet received holds one entry: the picker hands the
        // image over once and ignores later results.
        picker.get().onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(List.of(picked), received);
        // After handing over the image, the picker finishes.
        assertTrue(picker.get().isFinishing());
    }
}

package com.welvaren.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welvaren.sdk.SdkActivity;
import com.welvaren.sdk.base.activity.PermissionActivity;
import com.welvaren.util.common.permission.core.request.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private final List<Boolean> answers = new ArrayList<>();

    @Test
    public void heldPermissionsAnswerAtOnceAndMissingOnesAreAskedInTheHost() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(Ut.hasPermissions(game, Manifest.permission.INTERNET));
        assertFalse(Ut.hasRWSdCardPermission(game));
        assertTrue(Ut.ifNeedRequestPermission(game));
        assertFalse(Ut.hasPermissionActivity(game));
        android.content.pm.ActivityInfo declared = new android.content.pm.ActivityInfo();
        declared.name = SdkActivity.class.getName();
        declared.packageName = game.getPackageName();
        shadowOf(game.getPackageManager()).addOrUpdateActivity(declared);
        assertTrue(Ut.hasPermissionActivity(game));
        assertTrue(java.util.Arrays.stream(Ut.getApkActivityInfoList(game)).anyMatch(a -> a.name.equals(SdkActivity.class.getName())));

        Ut.checkPermission(game, answers::add, Manifest.permission.INTERNET);
        assertEquals(List.of(true), answers);

        Ut.checkPermission(game, answers::add, Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        Intent hostIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkActivity.class.getName(), hostIntent.getComponent().getClassName());
        assertEquals("request_permission", hostIntent.getStringExtra("_ssjj_action_"));

        ActivityController<SdkActivity> host = Robolectric.buildActivity(SdkActivity.class, hostIntent).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(host.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        host.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(true, false), answers);
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void aRequestThatCannotStartIsAnsweredWithADenial() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity.requestPermission(game, 1, new PermissionRequest("x"), null, answers::add);
        assertEquals(List.of(false), answers);
    }
}

/*
 * Runs one permission request inside the host activity. start keeps the request until the host
 * comes up and starts it; onCreate asks the system, and onRequestPermissionsResult answers the
 * callback (true only when every permission was granted) and closes the host. The request is kept
 * in static fields because the host is a new activity instance.
 */
package com.welvaren.util.common.permission.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.core.PermissionDispatcher;
import com.welvaren.util.common.permission.core.request.PermissionRequest;

import java.util.Set;

public class PermissionActivityHelper {

    private static int pendingCode;
    private static String[] pendingPermissions;
    private static PermissionCallback pendingCallback;

    private Activity activity;

    public static void start(Activity from, Intent intent, int code, PermissionRequest request,
                             Set<String> permissions, PermissionCallback callback) {
        pendingCode = code;
        pendingPermissions = permissions.toArray(new String[0]);
        pendingCallback = callback;
        from.startActivity(intent);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (pendingPermissions == null) {
            activity.finish();
            return;
        }
        activity.requestPermissions(pendingPermissions, pendingCode);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        PermissionCallback callback = pendingCallback;
        pendingPermissions = null;
        pendingCallback = null;
        PermissionDispatcher.notifyResult(granted, callback);
        activity.finish();
    }

    public void onDestroy() {
        activity = null;
    }
}

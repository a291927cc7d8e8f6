/*
 * Runtime permission checks. checkPermission answers at once when every permission is held, and
 * otherwise asks for the missing ones through PermissionActivity in the SDK's host activity.
 */
package com.welvaren.util.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welvaren.sdk.base.activity.PermissionActivity;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.core.PermissionDispatcher;
import com.welvaren.util.common.permission.core.request.PermissionRequest;

import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionUtil {

    /**
     * Shared by every request; PermissionActivity receives it and it reaches requestPermissions as
     * the request code.
     */
    private static final int REQUEST_CODE = 1001;

    public static void checkPermission(Activity activity, PermissionCallback callback, String... permissions) {
        // LinkedHashSet keeps the order asked and drops duplicates, so asking for CAMERA twice
        // requests it once.
        Set<String> missing = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Null entries are skipped and never count as missing. With a null activity every
                // permission counts as missing, because hasPermissions returns false.
                if (permission != null && !hasPermissions(activity, permission)) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // On this path the callback runs synchronously on the caller's thread before
            // checkPermission returns; on the request path it runs later, once the host activity
            // gets the system's answer.
            PermissionDispatcher.notifyResult(true, callback);
            return;
        }
        PermissionRequest request = new PermissionRequest(missing.toArray(new String[0]));
        PermissionActivity.requestPermission(activity, REQUEST_CODE, request, missing, callback);
    }

    public static boolean hasRWSdCardPermission(Context context) {
        // True only when both read and write storage permissions are granted.
        return hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public static boolean checkStoragePermission(Context context) {
        return hasRWSdCardPermission(context);
    }

    public static boolean hasPermissions(Context context, String permission) {
        // A null context gives false rather than an exception.
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array gives true, since no permission is missing.
        for (String permission : permissions) {
            if (!hasPermissions(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the app declares the SDK's host activity, through which requests are asked.
     */
    public static boolean hasPermissionActivity(Context context) {
        // setClassName with a context looks the class up in this app's own package;
        // resolveActivity returns null when the manifest declares no such activity.
        Intent intent = new Intent().setClassName(context, "com.welvaren.sdk.SdkActivity");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean ifNeedRequestPermission(Context context) {
        // Runtime requests are needed only when the device runs Android M or later and the app
        // also targets M or later; otherwise permissions are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}

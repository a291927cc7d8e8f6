/*
 * Runs a runtime permission request inside the host activity. The static entry point builds an
 * intent for the host with the request_permission action. It passes that intent, the request, the
 * set of permissions and the callback to PermissionActivityHelper.start. When the host creates
 * this wrapper, onCreate makes a new helper, and every later lifecycle and permission-result call
 * is forwarded to it. onCreate must therefore run before the other forwarded callbacks, because
 * they all use the helper it creates.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.core.PermissionDispatcher;
import com.welvaren.util.common.permission.core.request.PermissionRequest;
import com.welvaren.util.common.permission.core.activity.PermissionActivityHelper;

import java.util.Set;

public class PermissionActivity extends BaseActivity {

    private PermissionActivityHelper permissionHelper;

    public PermissionActivity(Activity activity) {
        super(activity);
    }

    public static void requestPermission(Activity mainContext, int code, PermissionRequest permissionRequest, Set<String> requestSet, PermissionCallback permissionCallback) {
        // A null context does nothing at all, and the callback is not notified in that case.
        if (mainContext != null) {
            try {
                /*
                 * 申请权限
                 */
                Intent intent = new Intent();
                // These extras and the component match what fillIntent writes, so the host routes
                // this intent the same way as one built by createIntent.
                intent.putExtra("_ssjj_from_", "base");
                intent.putExtra("_ssjj_action_", "request_permission");
                intent.setClassName(mainContext, "com.welvaren.sdk.SdkActivity");
                PermissionActivityHelper.start(mainContext, intent, code, permissionRequest, requestSet, permissionCallback);
            } catch (Exception e) {
                // A failure to start is reported to the callback as a denial through
                // notifyResult(false), so the requester still gets an answer.
                Ut.common_exception("启动权限activity失败," + permissionRequest.getDescription(), e);
                PermissionDispatcher.notifyResult(false, permissionCallback);
            } catch (Throwable e) {
                Ut.common_exception("启动权限activity失败，找不到activity" + permissionRequest.getDescription(), e);
                PermissionDispatcher.notifyResult(false, permissionCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionActivityHelper();
        permissionHelper.onCreate(getActivity(), savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        permissionHelper.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        permissionHelper.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        permissionHelper.onDestroy();
    }
}

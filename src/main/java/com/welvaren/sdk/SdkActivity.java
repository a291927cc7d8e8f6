/*
 * The one host activity the SDK declares. It runs the BaseActivity subclass that the intent's
 * _ssjj_action_ extra names and forwards every lifecycle, result and permission callback to it;
 * an unknown action closes it at once.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welvaren.sdk.base.activity.BaseActivity;
import com.welvaren.sdk.base.activity.BindActivity;
import com.welvaren.sdk.base.activity.ImagePickerActivity;
import com.welvaren.sdk.base.activity.PermissionActivity;

/**
 * Picks one delegate in onCreate by matching the _ssjj_action_ extra against the three ACTION_
 * constants, then relays each lifecycle, result, permission, configuration and back-press callback
 * to it after the activity's own handling. When the action matches none, delegate stays null, the
 * activity finishes at once, and every relay method checks for null so callbacks that still arrive
 * while it closes do nothing. Back presses go to the delegate first.
 */
public class SdkActivity extends Activity {

    /**
     * The values a caller puts in _ssjj_action_ to pick the delegate.
     */
    public static final String ACTION_PERMISSION = "request_permission";
    public static final String ACTION_BIND = "bind";
    public static final String ACTION_PICK_IMAGE = "pick_image";

    private BaseActivity delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null; equals is called on the constants, so null matches none and
        // reaches the unknown branch.
        String action = getIntent().getStringExtra("_ssjj_action_");
        if (ACTION_PERMISSION.equals(action)) {
            delegate = new PermissionActivity(this);
        } else if (ACTION_BIND.equals(action)) {
            delegate = new BindActivity(this);
        } else if (ACTION_PICK_IMAGE.equals(action)) {
            delegate = new ImagePickerActivity(this);
        } else {
            SdkLogger.log("sdk", "unknown action: " + action);
            finish();
            return;
        }
        // The delegate starts only after super.onCreate, with the same saved state.
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (delegate != null) delegate.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // When the delegate returns true it has handled the press, and the default behaviour,
        // which closes the activity, is skipped.
        if (delegate == null || !delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) delegate.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate != null) delegate.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) delegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) delegate.onDestroy();
    }
}

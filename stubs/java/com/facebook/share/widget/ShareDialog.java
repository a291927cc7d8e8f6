/*
 * Stand-in for the Facebook SDK's share dialog in this project (the real library is not served
 * here). show keeps what it is sent in lastShown, for a run or a test to see, and opens the share
 * screen. The share screen's
 * answer comes back as an activity result with REQUEST_CODE, which the game hands to its
 * CallbackManager: RESULT_OK is a share, RESULT_CANCELED a cancel, any other code an error.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final int REQUEST_CODE = 7101;

    public static ShareLinkContent lastShown;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("share ended with result " + resultCode));
            }
            return true;
        });
    }

    public void show(ShareLinkContent content) {
        lastShown = content;
        activity.startActivityForResult(new Intent("com.facebook.SHARE"), REQUEST_CODE);
    }
}

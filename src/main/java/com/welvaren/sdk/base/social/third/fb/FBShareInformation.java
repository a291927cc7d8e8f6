/*
 * Shares the game's link to Facebook. init keeps the activity, the doc, the game's
 * CallbackManager and the callback; shareToFB opens the Facebook share dialog with the doc's link,
 * its result handler registered on that CallbackManager, and the result reaches the callback.
 */
package com.welvaren.sdk.base.social.third.fb;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welvaren.sdk.common.util.LogUtil;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;

public class FBShareInformation {

    private static final FBShareInformation instance = new FBShareInformation();

    private Activity activity;
    private FBShareDoc shareDoc;
    private CallbackManager callbackManager;
    private WelvarenSocialCallback callback;

    public static FBShareInformation getInstance() {
        return instance;
    }

    public void init(Activity activity, FBShareDoc shareDoc, CallbackManager callbackManager,
                            WelvarenSocialCallback callback) {
        this.activity = activity;
        this.shareDoc = shareDoc;
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void shareToFB() {
        if (shareDoc == null || callbackManager == null) {
            callback.onFail("no share doc or callback manager");
            return;
        }
        LogUtil.logInfo("FBShare", "share " + shareDoc.link);
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, new ShareResultCallback(callback));
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareDoc.link)).build());
    }
}

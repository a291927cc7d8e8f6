/*
 * Turns the Facebook share dialog's result into the social callback: a share is onSuccess, a
 * cancel or an error is onFail with the reason.
 */
package com.welvaren.sdk.base.social.third.fb;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.welvaren.social.WelvarenSocialCallback;

final class ShareResultCallback implements FacebookCallback<Sharer.Result> {
    private final WelvarenSocialCallback callback;

    ShareResultCallback(WelvarenSocialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        callback.onSuccess();
    }

    @Override
    public void onCancel() {
        callback.onFail("cancel");
    }

    @Override
    public void onError(FacebookException error) {
        callback.onFail(error.getMessage());
    }
}

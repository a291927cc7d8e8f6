/*
 * How one social action ended: onSuccess, or onFail with the reason.
 */
package com.welvaren.social;

public interface WelvarenSocialCallback {
    void onSuccess();

    void onFail(String msg);
}

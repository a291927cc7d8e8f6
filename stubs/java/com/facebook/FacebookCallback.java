/*
 * Stand-in for the Facebook SDK's FacebookCallback in this project: how a Facebook screen ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

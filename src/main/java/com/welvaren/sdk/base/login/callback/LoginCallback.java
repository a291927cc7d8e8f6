/*
 * A login waiting for its answer, as the login screens may hold one; it has no calls yet.
 */
package com.welvaren.sdk.base.login.callback;

public interface LoginCallback {
}

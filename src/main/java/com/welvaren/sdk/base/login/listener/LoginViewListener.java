/*
 * Hears the actions of a login screen: a page or group code, an action code from LoginActions,
 * and the action's parameters, which may be null.
 */
package com.welvaren.sdk.base.login.listener;

import com.welvaren.net.SsjjHaiWaiParams;

public interface LoginViewListener {
    void onClick(int type, int action, SsjjHaiWaiParams params);
}

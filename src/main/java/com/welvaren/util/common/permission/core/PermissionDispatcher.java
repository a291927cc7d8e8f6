/*
 * Hands a permission answer to its callback; a null callback hears nothing.
 */
package com.welvaren.util.common.permission.core;

import com.welvaren.util.common.permission.callback.PermissionCallback;

public class PermissionDispatcher {
    public static void notifyResult(boolean granted, PermissionCallback callback) {
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}

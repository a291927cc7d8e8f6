/*
 * Hears the answer to a permission check: true when every asked permission is held.
 */
package com.welvaren.util.common.permission.callback;

public interface PermissionCallback {
    void onResult(boolean granted);
}

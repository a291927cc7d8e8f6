/*
 * One request for runtime permissions, named by the permissions it asks for.
 */
package com.welvaren.util.common.permission.core.request;

import java.util.Arrays;

public class PermissionRequest {
    private final String[] permissions;

    public PermissionRequest(String... permissions) {
        this.permissions = permissions;
    }

    public String getDescription() {
        return "request " + Arrays.toString(permissions);
    }
}

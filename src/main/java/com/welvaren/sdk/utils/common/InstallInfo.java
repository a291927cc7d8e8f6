/*
 * The app's first install time, in milliseconds, from its PackageInfo; 0 when it can't be read.
 */
package com.welvaren.sdk.utils.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallInfo {
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

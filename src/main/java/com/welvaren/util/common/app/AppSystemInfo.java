/*
 * Facts about the running app and system, read from the package manager, the configuration and
 * Build. A package that is not installed, or a lookup that fails, gives 0, null or false.
 */
package com.welvaren.util.common.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class AppSystemInfo {

    public static int getResourceIdentifier(Context context, String name, String defType, String packageName) {
        return context.getResources().getIdentifier(name, defType, packageName);
    }

    public static int getTargetVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static String getSystemLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /**
     * Language and region joined by an underscore, e.g. ja_JP; the language alone when the
     * system names no region.
     */
    public static String getSystemLanguageRegion(Context context) {
        Locale locale = locale(context);
        String country = locale.getCountry();
        return country.length() == 0 ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return String.valueOf(context.getApplicationInfo().loadLabel(pm));
    }

    public static String[] getApkPermissionList(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), PackageManager.GET_PERMISSIONS);
        return info == null ? null : info.requestedPermissions;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static ActivityInfo[] getApkActivityInfoList(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName(), PackageManager.GET_ACTIVITIES);
        return info == null ? null : info.activities;
    }

    public static boolean checkAppExist(Context context, String packageName) {
        return packageName != null && packageInfo(context, packageName, 0) != null;
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    private static PackageInfo packageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Reads the game's manifest meta-data, where the game puts the SDK's settings, and tells whether
 * another app is installed.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welvaren.util.Ut;

public class ManifestMetaData {

    /**
     * The value under key as text, or null when the manifest has none.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return Ut.checkAppExist(context, packageName);
    }
}

/*
 * Performs the raw string read and write on a private preferences file for the other classes in
 * this package, returning null or doing nothing when the context, file name or key is missing.
 */
package com.welvaren.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.utils.common.StringHelper;

/**
 * 对 SharedPrefs 的直接访问。 没有具体的处理，仅供包内其它存储类访问。
 **/
class SharedPrefsAccess {

    static void writePref(Context context, String filename, String key, String value) {
        if(context == null || StringHelper.isEmpty(filename) || StringHelper.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        editor.apply();
    }

    static String readPref(Context context, String filename, String key) {
        if(context == null || StringHelper.isEmpty(filename) || StringHelper.isEmpty(key)) {
            return null;
        }
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }

}

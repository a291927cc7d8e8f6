/*
 * Writes values into a named preferences file, turning every type into its string form so
 * SharedPrefsReader can parse it back; all puts funnel through one synchronized method that drops
 * null or blank input and swallows any write exception.
 */
package com.welvaren.sdk.storage;

import android.content.Context;

import com.welvaren.sdk.utils.common.StringHelper;

/**
 * SharedPrefs 写出器
 * <p>
 * 对 SharedPrefs 写出模式进行封装，所有值都以字符串写出，写出时的异常被忽略。
 * </p>
 *
 **/
public class SharedPrefsWriter {

    public static void putString(Context context, String filename, String key, String value) {
        saveString(context, filename, key, value);
    }

    public static void putBoolean(Context context, String filename, String key, boolean value) {
        // Stored as "true" or "false", both of which SharedPrefsReader.getBoolean maps back
        // correctly.
        saveString(context, filename, key, String.valueOf(value));
    }

    public static void putLong(Context context, String filename, String key, long value) {
        saveString(context, filename, key, String.valueOf(value));
    }

    private static synchronized void saveString(Context context, String filename, String key, String value) {
        if(context == null || StringHelper.isEmpty(filename) || StringHelper.isEmpty(key) || value == null) {
            return;
        }
        try {
            SharedPrefsAccess.writePref(context, filename, key, value);
        } catch (Exception e) {
            // ignore
        }
    }

}

/*
 * Reads typed values back from the string-only entries that SharedPrefsWriter stores, parsing each
 * string and falling back to the caller's default when the entry is missing, the arguments are
 * blank, or the value can't be read as the requested type.
 */
package com.welvaren.sdk.storage;

import android.content.Context;

/**
 * SharedPrefs 读取器
 * <p>
 * 对读取的模式进行封装，读取失败时返回默认值。
 **/
public class SharedPrefsReader {

    public static long getLong(Context context, String filename, String key, long defaultValue) {
        long result = defaultValue;
        try {
            String v = SharedPrefsAccess.readPref(context, filename, key);
            if (v != null) {
                // An unparseable string such as "12a" throws NumberFormatException, and the
                // default is returned.
                result = Long.parseLong(v);
            }
        } catch (NumberFormatException | ClassCastException e) {
            // ignore
        }
        return result;
    }

    public static boolean getBoolean(Context context, String filename, String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            String v = SharedPrefsAccess.readPref(context, filename, key);
            if (v != null) {
                // Only "true" and "1" count as true; any other stored string, such as "yes",
                // yields false rather than the default.
                result = "true".equals(v) || "1".equals(v);
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return result;
    }

    public static String getString(Context context, String filename, String key, String defaultValue) {
        String result = defaultValue;
        try {
            String v = SharedPrefsAccess.readPref(context, filename, key);
            if (v != null) {
                result = v;
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return result;
    }

}

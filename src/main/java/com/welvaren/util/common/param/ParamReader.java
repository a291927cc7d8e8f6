/*
 * Reads back the values ParamWriter stores. A null context, file name or key, a missing value, or
 * one that does not parse as the asked type gives the default.
 */
package com.welvaren.util.common.param;

import android.content.Context;

/**
 * Every getter reads the raw string through get. ParamWriter stores every type as text, so a value
 * written as one type reads back as another when the text parses: setIntParam 5 read by
 * getLongParam gives 5L, and read by getDoubleParam gives 5.0.
 */
public class ParamReader {

    public static int getIntParam(Context context, String name, String key, int defaultValue) {
        try {
            String v = get(context, name, key);
            // parseInt rejects text such as "5.0" or a number beyond int range; the
            // NumberFormatException falls to the default.
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongParam(Context context, String name, String key, long defaultValue) {
        try {
            String v = get(context, name, key);
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static char getCharParam(Context context, String name, String key, char defaultValue) {
        String v = get(context, name, key);
        // Only a one-character string counts as a char; "" or "ab" gives the default.
        return v == null || v.length() != 1 ? defaultValue : v.charAt(0);
    }

    public static float getFloatParam(Context context, String name, String key, float defaultValue) {
        try {
            String v = get(context, name, key);
            // Text written by setIntParam also parses here, so "3" gives 3.0f.
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double getDoubleParam(Context context, String name, String key, double defaultValue) {
        try {
            String v = get(context, name, key);
            return v == null ? defaultValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolParam(Context context, String name, String key, boolean defaultValue) {
        String v = get(context, name, key);
        // Only the exact texts "true" and "false" decide; "TRUE", "1" or a missing key all give
        // defaultValue.
        return "true".equals(v) || (!"false".equals(v) && defaultValue);
    }

    public static String getStringParam(Context context, String name, String key, String defaultValue) {
        String v = get(context, name, key);
        return v == null ? defaultValue : v;
    }

    private static String get(Context context, String name, String key) {
        if (context == null || name == null || key == null) {
            return null;
        }
        // Same file mode as ParamWriter; the null fallback is what each getter turns into its
        // default.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }
}

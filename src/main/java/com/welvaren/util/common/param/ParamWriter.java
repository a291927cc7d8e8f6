/*
 * Stores typed values in a private preferences file, each as its string form, so ParamReader can
 * parse it back. A null context, file name or key writes nothing.
 */
package com.welvaren.util.common.param;

import android.content.Context;

/**
 * Every setter goes through put, and storing each value as its string form is what lets
 * ParamReader parse it back as any type.
 */
public class ParamWriter {

    public static void setIntParam(Context context, String name, String key, int value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setLongParam(Context context, String name, String key, long value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setCharParam(Context context, String name, String key, char value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setFloatParam(Context context, String name, String key, float value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setDoubleParam(Context context, String name, String key, double value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setBoolParam(Context context, String name, String key, boolean value) {
        put(context, name, key, String.valueOf(value));
    }

    public static void setStringParam(Context context, String name, String key, String value) {
        // putString with a null value acts like removing the key, so a later read gives the
        // caller's default.
        put(context, name, key, value);
    }

    private static void put(Context context, String name, String key, String value) {
        if (context == null || name == null || key == null) {
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read in the same process right afterwards already sees the value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

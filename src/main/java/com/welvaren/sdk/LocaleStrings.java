/*
 * The SDK's user-facing strings. The text in the code is the text shown: no translation table
 * ships, so each lookup gives its key back. get, translate and localize are one lookup.
 */
package com.welvaren.sdk;

public class LocaleStrings {

    public static String get(String text) {
        return text;
    }

    public static String translate(String text) {
        return get(text);
    }

    public static String localize(String text) {
        return get(text);
    }
}

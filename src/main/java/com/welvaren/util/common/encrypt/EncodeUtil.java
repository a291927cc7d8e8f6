/*
 * Base64 of a string's UTF-8 bytes through the platform class, on one line; null gives null and
 * text that is not Base64 decodes to null.
 */
package com.welvaren.util.common.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncodeUtil {
    public static String encodeToString(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeToString(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

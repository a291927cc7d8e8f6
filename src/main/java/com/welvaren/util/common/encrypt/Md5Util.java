/*
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits; null gives null.
 */
package com.welvaren.util.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes each byte unsigned and %02x pads it to two digits, e.g. -1 gives
                // "ff" and 10 gives "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A failure here, such as MD5 being unavailable, gives null, the same as null input.
            return null;
        }
    }
}

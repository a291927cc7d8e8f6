/*
 * Converts strings to and from Base64 text with the platform Base64 class, always encoding through
 * UTF-8 bytes; each method returns an empty string instead of throwing if the charset lookup
 * fails.
 */
package com.welvaren.sdk.encoding;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    public static String encode(String str) {
        String result = "";
        try {
            // DEFAULT flags pad the output and wrap it with line breaks; use encodeWithFlags when
            // a single-line result is needed.
            result = Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用指定的 Base64.encodeToString() 标志位编码
     */
    public static String encodeWithFlags(String str,int flags){
        String result = "";
        try {
            result = Base64.encodeToString(str.getBytes("UTF-8"), flags);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decode(String str) {
        String result = "";
        try {
            result = new String(Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}

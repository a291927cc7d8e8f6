/*
 * String checks shared by the whole SDK. isEmpty and isStringEmpty treat null, "" and blank text as
 * empty; isStringValue is their opposite. isHtml looks for a tag, and isEncrypted tells a stored
 * password hash (32 hex digits, as Md5Util gives) from plain text.
 */
package com.welvaren.util.common;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern HTML = Pattern.compile("<\\s*[a-zA-Z][^>]*>");
    private static final Pattern MD5 = Pattern.compile("[0-9a-fA-F]{32}");

    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return isStringEmpty(str);
    }

    public static boolean isStringValue(String str) {
        return !isStringEmpty(str);
    }

    public static boolean isHtml(String str) {
        return str != null && HTML.matcher(str).find();
    }

    public static boolean isEncrypted(String password) {
        return password != null && MD5.matcher(password).matches();
    }
}
